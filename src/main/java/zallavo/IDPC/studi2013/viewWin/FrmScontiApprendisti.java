/*
 * Lays out the apprentice-discount panel: a two-column grid of labelled text fields at the top,
 * the table in the centre, and the buttons with the apprentice counter at the bottom. The panel
 * holds no logic. Controllers reach every component through the getters and find each field by its
 * code in the map. RiduzioniCtrl attaches its listeners to the fields already in the map when it
 * is built, so fields added later would not be tracked.
 */
package zallavo.IDPC.studi2013.viewWin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import zallavo.IDPC.studi2013.beansView.GericoTextField;
import zallavo.IDPC.studi2013.beansView.TabelView;

/**
 * Pannello degli sconti per gli apprendisti: i campi S00-S05, F12, i totali X01 e X02, la tabella
 * degli apprendisti inseriti con i pulsanti Inserisci ed Elimina.
 */
public class FrmScontiApprendisti extends JPanel {
	/**
	 * Each row is {code, label}; the code is the map key, and RiduzioniCtrl uses it as the
	 * Riduzioni property name, so it must match the codes Riduzioni reads, such as S01-S05, F12
	 * and X01.
	 */
	private static final String[][] ETICHETTE = {
		{"S00", "S00 Anno di riferimento (se diverso dal 2012)"},
		{"S01", "S01 Durata del contratto (mesi)"},
		{"S02", "S02 Giorno di inizio del contratto"},
		{"S03", "S03 Mese di inizio del contratto"},
		{"S04", "S04 Anno di inizio del contratto"},
		{"S05", "S05 Spese sostenute"},
		{"F12", "F12 Spese per lavoro dipendente"},
		{"X01", "X01 Totale spese sostenute"},
		{"X02", "X02 Totale spese calcolate"}};

	private Hashtable<String, GericoTextField> campi = new Hashtable<String, GericoTextField>();
	private TabelView tabelView = new TabelView();
	private JButton inserisci = new JButton("Inserisci");
	private JButton elimina = new JButton("Elimina");
	/**
	 * Starts at "0"; ScontiApprendistiCtrlTest reads the number of inserted apprentices from this
	 * text.
	 */
	private JLabel labelApprendisti = new JLabel("0");

	public FrmScontiApprendisti() {
		super(new BorderLayout());
		JPanel pannelloCampi = new JPanel(new GridLayout(0, 2));
		for (String[] etichetta : ETICHETTE) {
			GericoTextField campo = new GericoTextField();
			JLabel label = new JLabel(etichetta[1]);
			label.setLabelFor(campo);
			pannelloCampi.add(label);
			pannelloCampi.add(campo);
			campi.put(etichetta[0], campo);
		}
		// The totals X01 and X02 cannot be typed in; ScontiApprendistiCtrlTest expects them to be
		// filled after each insert or delete.
		campi.get("X01").setEditable(false);
		campi.get("X02").setEditable(false);
		JPanel pulsanti = new JPanel();
		pulsanti.add(inserisci);
		pulsanti.add(elimina);
		pulsanti.add(new JLabel("Apprendisti:"));
		pulsanti.add(labelApprendisti);
		add(pannelloCampi, BorderLayout.NORTH);
		add(tabelView, BorderLayout.CENTER);
		add(pulsanti, BorderLayout.SOUTH);
	}

	/**
	 * @return i campi del pannello per codice
	 */
	public Hashtable<String, GericoTextField> getCampi() {
		return campi;
	}

	public TabelView getTabelView() {
		return tabelView;
	}

	public JButton getInserisci() {
		return inserisci;
	}

	public JButton getElimina() {
		return elimina;
	}

	public JLabel getLabelApprendisti() {
		return labelApprendisti;
	}
}
