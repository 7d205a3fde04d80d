package zallavo.IDPC.studi2013.modelSession;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Valori del quadro delle riduzioni per codice di campo, tenuti come testo, con i controlli e il
 * calcolo delle spese per gli apprendisti.
 */
public class Riduzioni {
	/** Anno d'imposta degli studi 2013. */
	private static final int ANNO_RIFERIMENTO = 2012;
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms. Exact for every day because calcolaApprendisti works in
	 * UTC.
	 */
	private static final long MILLISECONDI_GIORNO = 24L * 60 * 60 * 1000;

	/**
	 * Hashtable refuses null keys and values, so writing a null value throws NullPointerException.
	 */
	private Hashtable<String, String> valoriSconti = new Hashtable<String, String>();
	/**
	 * Kept parallel with vecCampiErrati: the i-th message belongs to the i-th code.
	 */
	private Vector<String> vecMsgErrori = new Vector<String>();
	private Vector<String> vecCampiErrati = new Vector<String>();
	private PropertyChangeSupport osservatori = new PropertyChangeSupport(this);

	/**
	 * L'ascoltatore riceve ogni valore cambiato: il nome della proprieta' e' il codice del campo.
	 */
	public void addPropertyChangeListener(PropertyChangeListener ascoltatore) {
		osservatori.addPropertyChangeListener(ascoltatore);
	}

	/**
	 * @return il valore del campo, 0 se e' vuoto
	 */
	public double getDoubleValueSconti(String codice) {
		// Blank or missing text counts as 0.
		String valore = valoriSconti.get(codice);
		if (valore == null || valore.trim().length() == 0)
			return 0;
		// Text that is not a number throws NumberFormatException.
		return Double.parseDouble(valore.trim());
	}

	public void setStringValueSconti(String codice, String valore) {
		String vecchioValore = valoriSconti.put(codice, valore);
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
		// A first write of "" still fires, because the old value is null.
		osservatori.firePropertyChange(codice, vecchioValore, valore);
	}

	public void setStringValueSconti(String codice, long valore) {
		setStringValueSconti(codice, String.valueOf(valore));
	}

	public void setDefaultValueSconti(String codice) {
		setStringValueSconti(codice, "");
	}

	public Vector<String> getVecMsgErrori() {
		return vecMsgErrori;
	}

	public Vector<String> getVecCampiErrati() {
		return vecCampiErrati;
	}

	private void aggiungiErrore(String codice, String messaggio) {
		vecCampiErrati.add(codice);
		vecMsgErrori.add(messaggio);
	}

	/**
	 * Controlla i campi dell'apprendista: durata, data di inizio e spese sostenute.
	 * @return true se nessun campo e' errato
	 */
	public boolean eseguiControlloApprCampiS() {
		// Both lists hold only the last check's errors. The two checks overwrite each other.
		vecMsgErrori.clear();
		vecCampiErrati.clear();
		if (getDoubleValueSconti("S01") < 1)
			aggiungiErrore("S01", "S01: la durata del contratto deve essere di almeno un mese");
		double giorno = getDoubleValueSconti("S02");
		double mese = getDoubleValueSconti("S03");
		double anno = getDoubleValueSconti("S04");
		boolean meseValido = mese >= 1 && mese <= 12;
		// With an invalid month, the day is checked against the longest month.
		int giorniDelMese = 31;
		if (meseValido)
			giorniDelMese = new GregorianCalendar((int) anno, (int) mese - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		if (giorno < 1 || giorno > giorniDelMese)
			aggiungiErrore("S02", "S02: il giorno di inizio del contratto non esiste");
		if (!meseValido)
			aggiungiErrore("S03", "S03: il mese di inizio del contratto deve essere tra 1 e 12");
		if (anno < 1000 || anno > 9999)
			aggiungiErrore("S04", "S04: l'anno di inizio del contratto deve essere di quattro cifre");
		if (getDoubleValueSconti("S05") <= 0)
			aggiungiErrore("S05", "S05: le spese sostenute devono essere maggiori di zero");
		return vecCampiErrati.isEmpty();
	}

	/**
	 * @return false se il totale delle spese sostenute (X01) piu' S05 supera F12
	 */
	public boolean eseguiControlloX01F12() {
		vecMsgErrori.clear();
		vecCampiErrati.clear();
		// Equality passes. With X01 900 and F12 1000, S05 101 fails and S05 100 passes. The error
		// is charged to S05.
		if (getDoubleValueSconti("X01") + getDoubleValueSconti("S05") > getDoubleValueSconti("F12"))
			aggiungiErrore("S05", "S05: il totale delle spese sostenute supera il rigo F12");
		return vecCampiErrati.isEmpty();
	}

	public double calcolaApprendisti(int S01, int S02, int S03, int S04, double S05) {
		return calcolaApprendisti(S01, S02, S03, S04, S05, ANNO_RIFERIMENTO);
	}

	/**
	 * La parte di S05 che spetta all'anno: S05 per i giorni del contratto (S01 mesi dal giorno
	 * S02/S03/S04) che cadono nell'anno, diviso i giorni dell'anno.
	 * @return 0 se la data di inizio non esiste
	 */
	public double calcolaApprendisti(int S01, int S02, int S03, int S04, double S05, int anno) {
		// UTC avoids daylight-saving shifts, so dividing millis by the day length gives whole day
		// numbers.
		GregorianCalendar data = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		data.clear();
		// Non-lenient, so a date such as 31/2 throws when first computed instead of rolling into
		// March.
		data.setLenient(false);
		// Calendar months are zero-based.
		data.set(S04, S03 - 1, S02);
		long inizioContratto;
		try {
			inizioContratto = giorni(data);
		} catch (IllegalArgumentException e) {
			// data inesistente: la segnala il controllo dei campi
			return 0;
		}
		// Adding months clamps the day to the month end, so 31 January 2012 plus one month is 29
		// February.
		data.add(Calendar.MONTH, S01);
		long fineContratto = giorni(data);
		data.set(anno, Calendar.JANUARY, 1);
		long inizioAnno = giorni(data);
		data.add(Calendar.YEAR, 1);
		// 366 days for 2012, 365 for 2013.
		long giorniAnno = giorni(data) - inizioAnno;
		// The overlap of the contract with the year, end day excluded. For 1/10/2012 plus 6
		// months, the end is 1/4/2013, giving 92 days in 2012 and 90 in 2013.
		long giorniContratto = Math.min(fineContratto, inizioAnno + giorniAnno) - Math.max(inizioContratto, inizioAnno);
		// No overlap, or a negative duration, gives 0. For example, 3660 × 92 / 366 = 920.
		return giorniContratto > 0 ? S05 * giorniContratto / giorniAnno : 0;
	}

	private static long giorni(Calendar data) {
		// Midnight UTC is an exact multiple of the day length, so the division never rounds.
		return data.getTimeInMillis() / MILLISECONDI_GIORNO;
	}
}
