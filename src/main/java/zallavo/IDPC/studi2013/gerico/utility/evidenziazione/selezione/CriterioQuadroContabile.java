package zallavo.IDPC.studi2013.gerico.utility.evidenziazione.selezione;

/**
 * Considera i campi dei quadri contabili: quadro F (imprese) e quadro G (lavoratori autonomi).
 */
public class CriterioQuadroContabile implements CriterioSelezione {
	public boolean considera(String codice) {
		// The check is case-sensitive, so "f01" is not considered. An empty code gives false.
		return codice.startsWith("F") || codice.startsWith("G");
	}
}
