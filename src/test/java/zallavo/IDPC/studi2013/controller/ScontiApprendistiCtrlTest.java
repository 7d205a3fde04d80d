/*
 * Drives the panel built by Avvio.creaScontiApprendisti as a user would: it fills S01-S05, clicks
 * Inserisci, then selects a row and clicks Elimina. After each step it checks the table, the
 * counter, the totals and the Riduzioni model.
 */
package zallavo.IDPC.studi2013.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JTable;

import org.junit.Test;

import zallavo.IDPC.studi2013.Avvio;
import zallavo.IDPC.studi2013.modelSession.Riduzioni;
import zallavo.IDPC.studi2013.viewWin.FrmScontiApprendisti;

public class ScontiApprendistiCtrlTest {
	private FrmScontiApprendisti pannello;

	private void inserisci(String S01, String S02, String S03, String S04, String S05) {
		String[] valori = {S01, S02, S03, S04, S05};
		for (int i = 0; i < valori.length; i++)
			pannello.getCampi().get("S0" + (i + 1)).setText(valori[i]);
		pannello.getInserisci().doClick();
	}

	@Test
	public void inserisceEdEliminaApprendisti() throws Exception {
		Riduzioni riduzioni = new Riduzioni();
		pannello = Avvio.creaScontiApprendisti(riduzioni);
		JTable tabella = pannello.getTabelView().getTabella();
		// F12 stays above X01 plus S05 at each insert: 0 + 12000, then 12000 + 3660 = 15660, both
		// under 20000.
		pannello.getCampi().get("F12").setText("20000");

		inserisci("12", "1", "1", "2012", "12000");
		// From 1 July for 6 months runs to 1 January 2013, which is 184 of 2012's 366 days, so
		// 3660 × 184 / 366 = 1840; X02 = 12000 + 1840 = 13840.
		inserisci("6", "1", "7", "2012", "3660");
		assertEquals("2", pannello.getLabelApprendisti().getText());
		assertEquals(1, tabella.getSelectedRow());
		assertEquals("1/7/2012", tabella.getValueAt(1, 1));
		assertEquals("1840", tabella.getValueAt(1, 3));
		assertEquals("15660", pannello.getCampi().get("X01").getText());
		assertEquals(13840.0, riduzioni.getDoubleValueSconti("X02"), 0);

		// Deleting row 0 moves the second apprentice up; both totals drop to its values, 3660 and
		// 1840.
		tabella.setRowSelectionInterval(0, 0);
		pannello.getElimina().doClick();
		assertEquals("1", pannello.getLabelApprendisti().getText());
		assertEquals("3660", tabella.getValueAt(0, 2));
		assertNull(tabella.getValueAt(1, 0));
		assertEquals(3660.0, riduzioni.getDoubleValueSconti("X01"), 0);
		assertEquals("1840", pannello.getCampi().get("X02").getText());
		assertEquals("", pannello.getCampi().get("S01").getText());
	}
}
