package zallavo.IDTE.studi2013.libreria.common;

public class MetodiUtili {

	/**
	 * Scrive l'eccezione, con il suo stack trace, sullo standard error.
	 */
	public static void logEccezioni(Exception e) {
		// Only prints to standard error; the caller carries on.
		e.printStackTrace();
	}
}
