package zallavo.IDTE.studi2013.libreria.io;

/**
 * Percorsi del sistema: la cartella di installazione trovata all'avvio e le cartelle dei dati
 * dentro le risorse del programma.
 */
public class SystemPath {
	/** Separatore dei nomi delle risorse nel classpath, qualunque sia il sistema. */
	public static final String FILE_SEPARATOR_JAR = "/";
	/** Cartella delle risorse che contiene una sottocartella di dati per ogni studio. */
	public static final String GERICO_DATI_PC = "/datiPc/";

	/**
	 * Static and shared by the whole program. It stays null until an instance is created.
	 */
	private static String installationPath;

	/**
	 * Each new instance overwrites the shared path.
	 */
	public SystemPath(String installationPath) {
		SystemPath.installationPath = installationPath;
	}

	public static String getInstallationPath() {
		return installationPath;
	}
}
