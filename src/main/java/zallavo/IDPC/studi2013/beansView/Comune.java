package zallavo.IDPC.studi2013.beansView;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** Pannello del comune: contiene la combo box editabile del comune e della provincia. */
public class Comune extends JPanel {
	private ComuneProvinciaComboBox comuneProvinciaComboBox = new ComuneProvinciaComboBox();

	public Comune() {
		// add without a constraint goes to CENTER, so the combo box fills the whole panel.
		super(new BorderLayout());
		add(comuneProvinciaComboBox);
	}

	public ComuneProvinciaComboBox getComuneProvinciaComboBox() {
		return comuneProvinciaComboBox;
	}
}
