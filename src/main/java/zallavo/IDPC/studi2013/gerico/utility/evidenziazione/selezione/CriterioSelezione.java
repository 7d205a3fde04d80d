package zallavo.IDPC.studi2013.gerico.utility.evidenziazione.selezione;

/** Sceglie i codici dei campi da considerare. */
public interface CriterioSelezione {
	/**
	 * True means the code is considered; the decision rests on the code alone.
	 */
	boolean considera(String codice);
}
