package zallavo.IDTE.studi2013.libreria.gerico.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import zallavo.IDTE.studi2013.libreria.io.SystemPath;

/**
 * Tabella dei codici di campo vecchi e nuovi di uno studio, letta dalla risorsa
 * <codice>_posizioni.properties accanto al suo _evid.xml (codice vecchio=codice nuovo).
 */
public class FiltroPosizione {
	private Properties codiciNuovi;

	private FiltroPosizione(Properties codiciNuovi) {
		this.codiciNuovi = codiciNuovi;
	}

	/**
	 * @param codiceStudio il codice dello studio in minuscolo
	 * @param cartellaDati la cartella delle risorse degli studi, null per quella del programma
	 * @return la tabella dello studio, null se lo studio non ne ha
	 */
	public static FiltroPosizione getInstance(String codiceStudio, String cartellaDati) throws IOException {
		// Null falls back to the program's data folder.
		String cartella = cartellaDati == null ? SystemPath.GERICO_DATI_PC : cartellaDati;
		// For study "ts99u" this reads "/datiPc/ts99u/ts99u_posizioni.properties". The folder must
		// start and end with "/", and resource names are case-sensitive.
		InputStream in = FiltroPosizione.class.getResourceAsStream(
				cartella + codiceStudio + SystemPath.FILE_SEPARATOR_JAR + codiceStudio + "_posizioni.properties");
		// A missing resource gives null, not an exception, so callers must check.
		if (in == null)
			return null;
		Properties codiciNuovi = new Properties();
		try {
			// Properties.load reads ISO-8859-1, one "old=new" pair per line.
			codiciNuovi.load(in);
		} finally {
			// Closed even when loading fails.
			in.close();
		}
		return new FiltroPosizione(codiciNuovi);
	}

	/**
	 * @return il codice nuovo, o il codice stesso se la tabella non lo elenca
	 */
	public String getCodiceNew(String codiceOld) {
		// Codes not listed pass through unchanged.
		return codiciNuovi.getProperty(codiceOld, codiceOld);
	}
}
