/*
 * Exercises EvidenziatoreCampi for study TS99U on text fields, a checkbox and a Comune panel. The
 * tests check which border or background each calculation and income type gives to each field, and
 * that togliEvidenziazione restores the original look and accessible name. They also check that
 * old codes are mapped to new ones, and that a listed field without a component raises an
 * exception naming its code.
 */
package zallavo.IDPC.studi2013.gerico.utility.evidenziazione;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.border.Border;

import org.junit.Test;

import zallavo.IDPC.studi2013.beansView.Comune;
import zallavo.IDPC.studi2013.beansView.GericoCheckBox;
import zallavo.IDPC.studi2013.beansView.GericoTextField;

public class EvidenziatoreCampiTest {
	private Hashtable<String, JComponent> campi = new Hashtable<String, JComponent>();
	private Map<String, String> descrizioni = new HashMap<String, String>();

	/**
	 * Only F01 has a description, so only its accessible name is checked.
	 */
	public EvidenziatoreCampiTest() {
		for (String codice : new String[] {"F01", "F02", "F03", "G02"})
			campi.put(codice, new GericoTextField());
		campi.put("F21", new GericoCheckBox());
		campi.put("G01", new Comune());
		descrizioni.put("F01", "Ricavi");
	}

	@Test
	public void evidenziaETogliePerIlTipoDiReddito() throws Exception {
		// Captured before any highlighting, so removal can be compared with the untouched default
		// border.
		Border bordoNormale = campi.get("F01").getBorder();
		EvidenziatoreCampi evidenziatore = new EvidenziatoreCampi("TS99U", 1, campi, descrizioni);
		evidenziatore.evidenzia(campi, ArgomentoDaEvidenziare.DISCRIMINANTE, ArgomentoDaEvidenziare.REGRESSIONE);
		// A field in both the discriminant and the regression lists is expected to get the
		// combined BORDO_CONGRUITA, not either single border.
		assertSame(EvidenziatoreCampi.BORDO_CONGRUITA, campi.get("F01").getBorder());
		assertSame(EvidenziatoreCampi.BORDO_CONGRUITA, campi.get("F02").getBorder());
		assertSame(bordoNormale, campi.get("F03").getBorder());
		assertEquals("Ricavi" + EvidenziatoreCampi.TESTO_ACCESSIBILITA_DISCRIMINANTE, campi.get("F01").getAccessibleContext().getAccessibleName());

		evidenziatore.togliEvidenziazione(campi);
		assertSame(bordoNormale, campi.get("F01").getBorder());
		assertSame(bordoNormale, campi.get("F02").getBorder());
		assertEquals("Ricavi", campi.get("F01").getAccessibleContext().getAccessibleName());

		// With income type 2, F03 is highlighted and F02 is not, the reverse of type 1 above, so
		// the lists depend on the income type.
		new EvidenziatoreCampi("TS99U", 2, campi, descrizioni).evidenzia(campi, ArgomentoDaEvidenziare.REGRESSIONE);
		assertSame(EvidenziatoreCampi.BORDO_REGRESSIONE, campi.get("F03").getBorder());
		assertSame(bordoNormale, campi.get("F02").getBorder());
	}

	@Test
	public void evidenziaCodiciNuoviCaselleEComuni() throws Exception {
		EvidenziatoreCampi evidenziatore = new EvidenziatoreCampi("TS99U", 1, campi, descrizioni);
		evidenziatore.evidenzia(campi, ArgomentoDaEvidenziare.COERENZA);
		// F20 is listed under its old code
		assertEquals(EvidenziatoreCampi.COLORE_COERENZA, campi.get("F21").getBackground());
		// For a Comune the border is expected on the combo box's editor text component, not on the
		// panel.
		JComponent editor = ((Comune) campi.get("G01")).getComuneProvinciaComboBox().geteditor();
		assertSame(EvidenziatoreCampi.BORDO_COERENZA, editor.getBorder());
		evidenziatore.togliEvidenziazione(campi);
		// Removal is expected to reset a checkbox's background to white.
		assertEquals(Color.white, campi.get("F21").getBackground());
	}

	@Test
	public void unCampoSenzaComponenteEUnErrore() throws Exception {
		// D05, outside the accounting section, has no component either and is dropped
		campi.remove("G02");
		EvidenziatoreCampi evidenziatore = new EvidenziatoreCampi("TS99U", 1, campi, descrizioni);
		try {
			evidenziatore.evidenzia(campi, ArgomentoDaEvidenziare.NORMALITA);
			fail();
		} catch (Exception e) {
			// The message names the code that has no component.
			assertEquals("Impossibile determinare l'elemento grafico per il campo G02", e.getMessage());
		}
	}
}
