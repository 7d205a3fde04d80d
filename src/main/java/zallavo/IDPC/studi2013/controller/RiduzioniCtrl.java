package zallavo.IDPC.studi2013.controller;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import zallavo.IDPC.studi2013.beansView.GericoTextField;
import zallavo.IDPC.studi2013.modelSession.Riduzioni;
import zallavo.IDPC.studi2013.viewWin.FrmScontiApprendisti;

/**
 * Tiene allineati i campi del pannello e i valori di Riduzioni, nei due versi, e mostra gli
 * errori all'utente.
 */
public class RiduzioniCtrl implements PropertyChangeListener {
	private Riduzioni riduzioni;
	private FrmScontiApprendisti pannello;

	public RiduzioniCtrl(Riduzioni model, FrmScontiApprendisti view) {
		riduzioni = model;
		pannello = view;
		// Only fields present in the panel at this point get a listener.
		for (final String codice : pannello.getCampi().keySet()) {
			final GericoTextField campo = pannello.getCampi().get(codice);
			campo.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					// Every change writes the whole text. setText removes and then inserts, so the
					// model briefly receives "" before the new value.
					riduzioni.setStringValueSconti(codice, campo.getText());
				}
				public void removeUpdate(DocumentEvent e) {
					riduzioni.setStringValueSconti(codice, campo.getText());
				}
				// Plain documents report only attribute changes here, never text changes.
				public void changedUpdate(DocumentEvent e) {
				}
			});
		}
		// After this, every model write comes back through propertyChange, including writes that
		// started in a field.
		riduzioni.addPropertyChangeListener(this);
	}

	/**
	 * Mostra nel campo il valore scritto in Riduzioni.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// The property name is the field code, and codes with no field on the panel are ignored.
		// The equality check also avoids calling setText while the document is notifying, which
		// Swing rejects with IllegalStateException.
		GericoTextField campo = pannello.getCampi().get(evt.getPropertyName());
		// a value that came from the field itself is already shown
		if (campo != null && !campo.getText().equals(evt.getNewValue()))
			campo.setText((String) evt.getNewValue());
	}

	/**
	 * "E" shows an error dialog; any other type, null included, shows an information dialog. The
	 * dialog is modal.
	 */
	public void lanciaMessaggio(String tipo, String testo) {
		JOptionPane.showMessageDialog(pannello, testo, "Studi di settore 2013",
				"E".equals(tipo) ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Mostra i messaggi, uno per riga.
	 */
	public void lanciaMessaggio(String tipo, Vector<String> messaggi) {
		StringBuilder testo = new StringBuilder();
		// Every message, the last included, ends with a newline. An empty vector shows an empty
		// dialog.
		for (String messaggio : messaggi)
			testo.append(messaggio).append('\n');
		lanciaMessaggio(tipo, testo.toString());
	}

	/**
	 * Colora di rosso i campi errati dell'ultimo controllo, di nero gli altri.
	 */
	public void arrossaCampi() {
		// Clears first so that fields flagged by an earlier check do not stay red.
		annerisceCampi();
		// Every code in the error list must be a panel field, otherwise get returns null and this
		// throws NullPointerException.
		for (String codice : riduzioni.getVecCampiErrati())
			pannello.getCampi().get(codice).setForeground(Color.red);
	}

	public void annerisceCampi() {
		for (GericoTextField campo : pannello.getCampi().values())
			campo.setForeground(Color.black);
	}

	/**
	 * The code must be a panel field, as in arrossaCampi.
	 */
	public void trasferisciFuocoCampoErrato(String codice) {
		pannello.getCampi().get(codice).requestFocusInWindow();
	}
}
