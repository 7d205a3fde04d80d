/*
 * Holds one field to highlight: its code, given at construction and changeable afterwards, and a
 * description that stays null until setDescrizioneCampo is called.
 */
package zallavo.IDPC.studi2013.gerico.utility.evidenziazione;

/** Un campo da evidenziare: il suo codice e la sua descrizione. */
public class CampoEvidenziato {
	private String codiceCampo;
	private String descrizioneCampo;

	public CampoEvidenziato(String codiceCampo) {
		this.codiceCampo = codiceCampo;
	}

	public String getCodiceCampo() {
		return codiceCampo;
	}

	public void setCodiceCampo(String codiceCampo) {
		this.codiceCampo = codiceCampo;
	}

	public String getDescrizioneCampo() {
		return descrizioneCampo;
	}

	public void setDescrizioneCampo(String descrizioneCampo) {
		this.descrizioneCampo = descrizioneCampo;
	}
}
