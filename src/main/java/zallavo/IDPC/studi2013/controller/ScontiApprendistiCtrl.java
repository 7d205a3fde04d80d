/*
 * Keeps a table of apprentice contract rows in step with the Riduzioni model's running totals X01
 * (spending declared) and X02 (spending calculated). The constructor resets the input fields,
 * wires the insert and delete buttons to this listener, counts the filled rows and recomputes both
 * totals from them. Insert validates the S fields, builds a row, appends it and adds its amounts
 * to the totals. Delete removes the selected row, shifts later rows up and subtracts its amounts.
 * The static flag tells other code whether the totals currently reflect any inserted rows.
 */
package zallavo.IDPC.studi2013.controller;

import zallavo.IDPC.studi2013.modelSession.ModelTabellaSconti;
import zallavo.IDPC.studi2013.modelSession.Riduzioni;
import zallavo.IDPC.studi2013.viewWin.FrmScontiApprendisti;
import zallavo.IDTE.studi2013.libreria.common.MetodiUtili;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

public final class ScontiApprendistiCtrl implements ActionListener {
	private Riduzioni riduzioni;
	private FrmScontiApprendisti pannello;
	private ModelTabellaSconti modelloTabella = null;
	String [] nomiColonne = {"Durata contratto", "Inizio contratto", "Spese sostenute", "Spese calcolate"};
	/**
	 * Rows 0 to numeroRigheTabella-1 are filled and every later row is null; this is the caller's
	 * array, not a copy.
	 */
	String [][] datiTabella;
	int numeroRigheTabella = 0;
	/**
	 * Set true after any insert or delete, and set back to false by a delete that leaves both
	 * totals at zero.
	 */
	public static boolean aggiornamentoAvvenutoAppr = false;
	private RiduzioniCtrl riduzioniCtrl = null;

	public ScontiApprendistiCtrl(Riduzioni model, FrmScontiApprendisti view, RiduzioniCtrl controller, String[][] par_datiTabella) throws Exception {
		riduzioni = model;
		pannello = view;
		riduzioniCtrl = controller;
		initialize(par_datiTabella);
	}

	/**
	 * Both actions share one error path: the exception is logged and a generic error message is
	 * shown, so a failure never escapes the Swing event thread.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == pannello.getInserisci()) {
			try {
				inserisciRiga();
			} catch (Exception e1) {
				MetodiUtili.logEccezioni(e1);
				riduzioniCtrl.lanciaMessaggio("E", "Si e' verificata un'eccezione, si prega di contattare l'assistenza");
			}
		} else if (e.getSource() == pannello.getElimina()) {
			try {
				eliminaRiga();
			} catch (Exception e1) {
				MetodiUtili.logEccezioni(e1);
				riduzioniCtrl.lanciaMessaggio("E", "Si e' verificata un'eccezione, si prega di contattare l'assistenza");
			}
		}
	}

	private void eliminaRiga() throws Exception {
		double X01 = riduzioni.getDoubleValueSconti("X01");
		double X02 = riduzioni.getDoubleValueSconti("X02");
		JTable tabella = pannello.getTabelView().getTabella();
		tabella.getAccessibleContext().setAccessibleName("Tabella");
		tabella.getAccessibleContext().setAccessibleDescription("Tabella");
		int rigaSelezionata = tabella.getSelectedRow();
		// With no selection getSelectedRow returns -1, so nothing changes.
		if (rigaSelezionata < 0 || rigaSelezionata > (numeroRigheTabella - 1))
			return;


		// The scratch array is 1000 rows, and the copy below writes 1000 rows into datiTabella, so
		// datiTabella needs at least that many. For example, deleting row 1 of 3 puts old rows 0
		// and 2 at positions 0 and 1, leaving position 2 null.
		String[][] appoDatiTabella = new String[1000][4];
		for (int j = 0; j < rigaSelezionata; j++)
			appoDatiTabella[j] = datiTabella[j];
		for (int i = rigaSelezionata; i < (numeroRigheTabella - 1); i++)
			appoDatiTabella[i] = datiTabella[i+1];
		if (numeroRigheTabella != 0)
			numeroRigheTabella--;
		// determino l'importo da sottrarre al totale delle spese assegnato ai dipendenti
		
		pannello.getLabelApprendisti().setText(String.valueOf(numeroRigheTabella));

		// This reads the removed row from datiTabella before the arraycopy overwrites it. For
		// example, X01 5000 minus a row value of 1200 stores 3800, truncated to long.
		double X01Appoggio = X01 - Double.valueOf(datiTabella[rigaSelezionata][2]).doubleValue();
		riduzioni.setStringValueSconti("X01", (long) X01Appoggio);
		double X02Appoggio = X02 - Double.valueOf(datiTabella[rigaSelezionata][3]).doubleValue();
		riduzioni.setStringValueSconti("X02", (long) X02Appoggio);
		System.arraycopy(appoDatiTabella, 0, datiTabella, 0, 1000);
		// A fresh model is installed so the table shows the shifted rows.
		modelloTabella = new ModelTabellaSconti(datiTabella, nomiColonne);
		tabella.setModel(modelloTabella);

		if (numeroRigheTabella != 0)
			tabella.setRowSelectionInterval(0, 0);
		
		riduzioni.setDefaultValueSconti("S01");
		riduzioni.setDefaultValueSconti("S02");
		riduzioni.setDefaultValueSconti("S03");
		riduzioni.setDefaultValueSconti("S04");
		riduzioni.setDefaultValueSconti("S05");

		aggiornamentoAvvenutoAppr = true;
		// Both totals at zero means no rows contribute, so the flag is cleared.
		if ((riduzioni.getDoubleValueSconti("X01") == 0.0) && (riduzioni.getDoubleValueSconti("X02") == 0.0))
			aggiornamentoAvvenutoAppr = false;
	}

	private void initialize(String[][] par_datiTabella) throws Exception {
		riduzioni.setDefaultValueSconti("S01");
		riduzioni.setDefaultValueSconti("S02");
		riduzioni.setDefaultValueSconti("S03");
		riduzioni.setDefaultValueSconti("S04");
		riduzioni.setDefaultValueSconti("S05");
		// X01 and X02 are reset here and then rebuilt from the rows by aggiornaSpese.
		riduzioni.setDefaultValueSconti("X01");
		riduzioni.setDefaultValueSconti("X02");

		pannello.getInserisci().addActionListener(this);
		pannello.getElimina().addActionListener(this);

		datiTabella = par_datiTabella;
		numeroRigheTabella = aggiornaNumeroRigheCompilate(datiTabella);
		pannello.getLabelApprendisti().setText(String.valueOf(numeroRigheTabella));

		aggiornaSpese(datiTabella);

		modelloTabella = new ModelTabellaSconti(datiTabella, nomiColonne);
		pannello.getTabelView().getTabella().setModel(modelloTabella);
	}

	private int aggiornaNumeroRigheCompilate(String[][] par_datiTabella) {
		int indice;
		// Counting stops at the first row whose first cell is null, so any rows after a gap are
		// ignored.
		for (indice = 0; ((indice < par_datiTabella.length) && (par_datiTabella[indice][0] != null)); indice++);
		return indice;
	}

	private void aggiornaSpese(String[][] par_datiTabella) throws Exception {
		long x01 = 0;
		long x02 = 0;
		for (int indice = 0; ((indice < par_datiTabella.length) && (par_datiTabella[indice][0] != null)); indice++) {
			// Columns 2 and 3 must hold integer text. Otherwise parseLong throws, and the
			// exception propagates out of the constructor.
			x01 += Long.parseLong(par_datiTabella[indice][2]);
			x02 += Long.parseLong(par_datiTabella[indice][3]);
		}
		riduzioni.setStringValueSconti("X01", x01);
		riduzioni.setStringValueSconti("X02", x02);
	}

	private void inserisciRiga() throws Exception {
		double speseCalcolate = 0.0;
		// When S00 is 0, the five-argument calcolaApprendisti overload is used; otherwise S00 is
		// passed as a sixth argument.
		int S00 = (int) riduzioni.getDoubleValueSconti("S00");
		int S01 = (int) riduzioni.getDoubleValueSconti("S01");
		int S02 = (int) riduzioni.getDoubleValueSconti("S02");
		int S03 = (int) riduzioni.getDoubleValueSconti("S03");
		int S04 = (int) riduzioni.getDoubleValueSconti("S04");
		double S05 = riduzioni.getDoubleValueSconti("S05");
		
		double X01 = riduzioni.getDoubleValueSconti("X01"); 
		double X02 = riduzioni.getDoubleValueSconti("X02");
		String[] rigaAppoggio = new String[4];

		rigaAppoggio[0] = String.valueOf(S01);
		rigaAppoggio[1] = String.valueOf(S02) + "/" + String.valueOf(S03) + "/" + String.valueOf(S04);  
		// The cell shows S05 truncated, but X01 below adds the full double value.
		rigaAppoggio[2] = String.valueOf((long) S05);

		if (S00 == 0)
			speseCalcolate = riduzioni.calcolaApprendisti(S01, S02, S03, S04, S05);
		else
			speseCalcolate = riduzioni.calcolaApprendisti(S01, S02, S03, S04, S05, S00);	
		// Math.rint rounds halves to even, so 1234.5 becomes 1234.
		rigaAppoggio[3] = String.valueOf((long) Math.rint(speseCalcolate));

		// determino l'importo da aggiungere al totale delle spese assegnato ai dipendenti
		double X01Appoggio = S05 + X01;
		
		// The row is built first but is stored only if both checks pass; on failure the fields are
		// marked and focus moves to the first faulty field.
		if (!riduzioni.eseguiControlloApprCampiS()) {
			riduzioniCtrl.lanciaMessaggio("E", riduzioni.getVecMsgErrori());
			riduzioniCtrl.arrossaCampi();
			riduzioniCtrl.trasferisciFuocoCampoErrato(riduzioni.getVecCampiErrati().elementAt(0));
		} else {
			if (!riduzioni.eseguiControlloX01F12()) {
				riduzioniCtrl.lanciaMessaggio("E", riduzioni.getVecMsgErrori());
				riduzioniCtrl.arrossaCampi();
				riduzioniCtrl.trasferisciFuocoCampoErrato("S05");
			} else {	
				riduzioniCtrl.annerisceCampi();
				numeroRigheTabella++;
				datiTabella[numeroRigheTabella -1] = rigaAppoggio;
				riduzioni.setStringValueSconti("X01", (long) X01Appoggio);
				// Adding the rounded cell value rather than speseCalcolate keeps X02 equal to the
				// sum of the displayed column-3 values.
				double X02Appoggio = Double.valueOf(rigaAppoggio[3]) + X02;
				riduzioni.setStringValueSconti("X02", (long) X02Appoggio);
				pannello.getLabelApprendisti().setText(String.valueOf(numeroRigheTabella));

				pannello.getTabelView().getTabella().setRowSelectionInterval((numeroRigheTabella -1),(numeroRigheTabella -1));
				aggiornamentoAvvenutoAppr = true;
			}
		}
	}
}
