/*
 * Checks that the start-up control creates a Gerico2013 folder under the user's home and records
 * it, with a trailing separator, as the installation path. user.home is pointed at a temporary
 * folder and restored in finally, so other tests see the real value.
 */
package zallavo.IDPC.studi2013.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.studi2013.libreria.io.SystemPath;

public class StartUpCtrlTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void creaLaCartellaDiInstallazioneNellaHome() {
		String homeOriginale = System.getProperty("user.home");
		System.setProperty("user.home", home.getRoot().getPath());
		try {
			new StartUpCtrl().controlliDiStartUpIndividuazionePath();
		} finally {
			System.setProperty("user.home", homeOriginale);
		}
		File installazione = new File(home.getRoot(), "Gerico2013");
		assertTrue(installazione.isDirectory());
		assertEquals(installazione.getPath() + File.separator, SystemPath.getInstallationPath());
	}
}
