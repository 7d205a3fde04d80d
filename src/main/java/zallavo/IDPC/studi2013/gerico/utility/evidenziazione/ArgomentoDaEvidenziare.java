/*
 * Names the four calculations whose fields can be highlighted. Each value carries the border, the
 * background colour and the accessibility text that EvidenziatoreCampi defines as static
 * constants, read when the enum is initialised. Callers pass one or more values to evidenzia to
 * pick the fields.
 */
package zallavo.IDPC.studi2013.gerico.utility.evidenziazione;

import java.awt.Color;

import javax.swing.border.Border;

/**
 * I calcoli di cui si evidenziano i campi, con il bordo, il colore e il testo di accessibilita'
 * di ciascuno.
 */
public enum ArgomentoDaEvidenziare {
	DISCRIMINANTE(EvidenziatoreCampi.BORDO_DISCRIMINANTE, EvidenziatoreCampi.COLORE_DISCRIMINANTE, EvidenziatoreCampi.TESTO_ACCESSIBILITA_DISCRIMINANTE),
	REGRESSIONE(EvidenziatoreCampi.BORDO_REGRESSIONE, EvidenziatoreCampi.COLORE_REGRESSIONE, EvidenziatoreCampi.TESTO_ACCESSIBILITA_REGRESSIONE),
	COERENZA(EvidenziatoreCampi.BORDO_COERENZA, EvidenziatoreCampi.COLORE_COERENZA, EvidenziatoreCampi.TESTO_ACCESSIBILITA_COERENZA),
	NORMALITA(EvidenziatoreCampi.BORDO_NORMALITA, EvidenziatoreCampi.COLORE_NORMALITA, EvidenziatoreCampi.TESTO_ACCESSIBILITA_NORMALITA);

	private final Border border;
	private final Color colore;
	/**
	 * EvidenziatoreCampiTest expects this text to be appended to a field's description to form its
	 * accessible name.
	 */
	private final String testo;

	private ArgomentoDaEvidenziare(Border border, Color colore, String testo) {
		this.border = border;
		this.colore = colore;
		this.testo = testo;
	}

	public Border getBorder() {
		return border;
	}

	public Color getColore() {
		return colore;
	}

	public String getTesto() {
		return testo;
	}
}
