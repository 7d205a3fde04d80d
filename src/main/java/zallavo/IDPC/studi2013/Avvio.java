/*
 * Runs the start-up checks, then builds one window with two tabs: the apprentice-discount panel
 * and a grid of this study's fields. The discount tab wires one FrmScontiApprendisti and one fresh
 * Riduzioni through RiduzioniCtrl and ScontiApprendistiCtrl. The study tab fills a component map
 * and a description map from CAMPI_STUDIO and builds an EvidenziatoreCampi over them. A combo box
 * then switches highlighting on those same components. creaScontiApprendisti is public, so tests
 * can build the discount panel without opening a window.
 */
package zallavo.IDPC.studi2013;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import zallavo.IDPC.studi2013.beansView.GericoTextField;
import zallavo.IDPC.studi2013.controller.RiduzioniCtrl;
import zallavo.IDPC.studi2013.controller.ScontiApprendistiCtrl;
import zallavo.IDPC.studi2013.controller.StartUpCtrl;
import zallavo.IDPC.studi2013.gerico.utility.evidenziazione.ArgomentoDaEvidenziare;
import zallavo.IDPC.studi2013.gerico.utility.evidenziazione.EvidenziatoreCampi;
import zallavo.IDPC.studi2013.modelSession.Riduzioni;
import zallavo.IDPC.studi2013.viewWin.FrmScontiApprendisti;
import zallavo.IDTE.studi2013.libreria.common.MetodiUtili;

/**
 * Avvio del programma: controlli di start-up, poi la finestra principale con il quadro degli
 * sconti per gli apprendisti e i campi dello studio con la loro evidenziazione.
 */
public class Avvio {
	private static final String CODICE_STUDIO = "TD01U";
	private static final int TIPO_REDDITO = 1;
	/**
	 * Each row is {code, label}: the code keys both maps built in creaCampiStudio, and the label
	 * is shown beside the field and also kept as its description.
	 */
	private static final String[][] CAMPI_STUDIO = {
		{"F01", "Ricavi delle vendite e delle prestazioni"},
		{"F02", "Altri proventi considerati ricavi"},
		{"F05", "Esistenze iniziali di merci"},
		{"F08", "Rimanenze finali di merci"},
		{"F10", "Costo per materie prime e merci"},
		{"F13", "Spese per acquisti di servizi"},
		{"F15", "Altri costi per servizi"}};

	public static void main(String[] args) throws Exception {
		// Runs before any Swing component is built; StartUpCtrlTest expects this call to create
		// the installation folder under user.home and record it in SystemPath.
		new StartUpCtrl().controlliDiStartUpIndividuazionePath();
		JFrame finestra = new JFrame("Studi di settore 2013");
		finestra.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JTabbedPane schede = new JTabbedPane();
		// The tab starts from an empty Riduzioni model.
		schede.addTab("Sconti apprendisti", creaScontiApprendisti(new Riduzioni()));
		schede.addTab("Studio " + CODICE_STUDIO, creaCampiStudio());
		finestra.add(schede);
		// Sizes the frame to the preferred sizes of both tabs before it is shown.
		finestra.pack();
		finestra.setVisible(true);
	}

	/**
	 * Il pannello degli sconti per gli apprendisti con i suoi controller, su una tabella vuota.
	 */
	public static FrmScontiApprendisti creaScontiApprendisti(Riduzioni riduzioni) throws Exception {
		FrmScontiApprendisti pannello = new FrmScontiApprendisti();
		// RiduzioniCtrl must be built first because ScontiApprendistiCtrl receives it; both share
		// the same model and panel.
		RiduzioniCtrl riduzioniCtrl = new RiduzioniCtrl(riduzioni, pannello);
		// The controller gets a fixed 1000-by-4 array that starts all null;
		// ScontiApprendistiCtrlTest reads cells of unused rows back as null.
		new ScontiApprendistiCtrl(riduzioni, pannello, riduzioniCtrl, new String[1000][4]);
		// Only the panel is returned; RiduzioniCtrl stays reachable through the listeners it adds
		// to the panel's fields and to riduzioni.
		return pannello;
	}

	/**
	 * I campi dello studio con la scelta dell'evidenziazione.
	 */
	private static JPanel creaCampiStudio() throws Exception {
		// The same map is given to the EvidenziatoreCampi constructor and to every evidenzia and
		// togliEvidenziazione call, so each call sees the same components.
		final Hashtable<String, JComponent> campi = new Hashtable<String, JComponent>();
		Map<String, String> descrizioni = new HashMap<String, String>();
		// Zero rows with two columns lets the grid grow one row per label and field pair.
		JPanel pannello = new JPanel(new GridLayout(0, 2));
		for (String[] campoStudio : CAMPI_STUDIO) {
			GericoTextField campo = new GericoTextField();
			JLabel etichetta = new JLabel(campoStudio[1]);
			etichetta.setLabelFor(campo);
			pannello.add(etichetta);
			pannello.add(campo);
			campi.put(campoStudio[0], campo);
			descrizioni.put(campoStudio[0], campoStudio[1]);
		}
		// Built only after the loop, so both maps already hold every field of CAMPI_STUDIO.
		final EvidenziatoreCampi evidenziatore = new EvidenziatoreCampi(CODICE_STUDIO, TIPO_REDDITO, campi, descrizioni);
		// The order of these items fixes the indices tested below: 0 none, 1 congruity, 2
		// coherence and normality.
		final JComboBox scelta = new JComboBox(new String[] {"nessuna", "congruità", "coerenza e normalità"});
		scelta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index 1 highlights the discriminant and regression fields together, and
					// index 2 the coherence and normality fields; any other index, including 0,
					// removes all highlighting.
					if (scelta.getSelectedIndex() == 1)
						evidenziatore.evidenzia(campi, ArgomentoDaEvidenziare.DISCRIMINANTE, ArgomentoDaEvidenziare.REGRESSIONE);
					else if (scelta.getSelectedIndex() == 2)
						evidenziatore.evidenzia(campi, ArgomentoDaEvidenziare.COERENZA, ArgomentoDaEvidenziare.NORMALITA);
					else
						evidenziatore.togliEvidenziazione(campi);
				} catch (Exception ex) {
					// Failures, such as a listed field with no component, are only printed to
					// standard error; the fields keep whatever look they had.
					MetodiUtili.logEccezioni(ex);
				}
			}
		});
		JLabel etichetta = new JLabel("Evidenziazione");
		etichetta.setLabelFor(scelta);
		pannello.add(etichetta);
		pannello.add(scelta);
		// Placing the grid at NORTH keeps it at its preferred height instead of stretching it over
		// the tab.
		JPanel contenitore = new JPanel(new BorderLayout());
		contenitore.add(pannello, BorderLayout.NORTH);
		return contenitore;
	}
}
