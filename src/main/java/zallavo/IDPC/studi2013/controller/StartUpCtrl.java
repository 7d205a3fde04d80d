package zallavo.IDPC.studi2013.controller;

import zallavo.IDPC.studi2013.modelSession.SceltaFile;
import zallavo.IDTE.studi2013.libreria.io.SystemPath;
import zallavo.IDTE.studi2013.libreria.os.RegUtil;

import java.io.File;

	/**
	 * 
	 * Gestisce tutti i controlli necessari all'avvio del software e inizializza il sistema
	 *
	 */
	public class StartUpCtrl {
		private final String chiave_path = "REGISTRY_KEY";
		private final String chiave_installAnywhere = "REGISTRY_KEY";

		/**
		 * Accede al registro di sistema e leggi il valore associato alla chiave specificata
		 * @param chiaveDaCercare
		 * @return il value della chiave specificata, o stringa vuota in caso non la trovi
		 */
		private String letturaChiaveRegistroGerico(String chiaveDaCercare) {
			int handle1;
			// open the registry
			handle1 = RegUtil.RegOpenKey(-2147483646,"SOFTWARE\\Gerico2013", 983103)[0];
			// read the value or null
			try {				
				// Forward slashes become the platform separator. A missing value comes back as
				// null and surfaces as a NullPointerException, which yields an empty string.
				return new String(RegUtil.RegQueryValueEx(handle1, chiaveDaCercare)).trim().replace("/", File.separator);
			} catch (NullPointerException e) {
				return "";
			} finally {
				RegUtil.RegCloseKey(handle1);
			}
		}
		
		/**
		 * Crea un nuovo bivalore con chiave chiave_path e value String path, all'interno del registro di sistema
		 * @param path
		 */
		private void setChiaveRegistroGerico(String path) {
			int handle1;
			// create the GeRiCo2013 key in HKEY_LOCAL_MACHINE
			handle1 = RegUtil.RegCreateKeyEx(-2147483646, "SOFTWARE\\Gerico2013")[0];
			// The key is created first so the following open finds it, then closed and opened
			// again to write the value.
			RegUtil.RegCloseKey(handle1);
			// open the registry
			handle1 = RegUtil.RegOpenKey(-2147483646,"SOFTWARE\\Gerico2013", 983103)[0];
			RegUtil.RegSetValueEx(handle1, chiave_path, path);
			RegUtil.RegCloseKey(handle1);
		}
	
		/**
		 * controlli necessari al fine di
		 * verificare se all'avvio del programma la chiave di registro per l'individuazione del path di installazione
		 * del software Gerico2013 è presente
		 * @return lo status della chiave
		 */
		private boolean isChiavePresente(String chiaveDaCercare) {
			// A missing value and an empty value both count as not present.
			return letturaChiaveRegistroGerico(chiaveDaCercare).length()!=0;
		}
				
		/**
		 * individuazione path
		 */
		public void controlliDiStartUpIndividuazionePath() {
			String os = System.getProperty("os.name");
			String installationPath = "";
			// win32
			if (os.startsWith("Win")) {
				// check the key
				if (isChiavePresente(chiave_path)) {
					//in caso la chiave chiave_path sia presente, recupero il suo valore
					installationPath = letturaChiaveRegistroGerico(chiave_path);
				} else {
					// quindi se non è presente recupero il vecchio path di installazione, il path di InstallAnywhere
					if (isChiavePresente(chiave_installAnywhere)) {
						installationPath = letturaChiaveRegistroGerico(chiave_installAnywhere);						
						// Only the InstallAnywhere path gets a trailing separator appended.
						installationPath = installationPath.endsWith(File.separator)?installationPath: installationPath.concat(System.getProperty("file.separator"));
					}
					else
						// e, solo in caso non riesca neppure a recuperare questa chiave, lancio un dialog per selezionare
						// il path
						installationPath = scegliPercorso();
					
					//quindi memorizzo un nuovo valore per la chiave chiave_path
					setChiaveRegistroGerico(installationPath);
				}
			} else {
				// linux o mac os X
				if (os.startsWith("Linux")) {
					installationPath = System.getProperty("user.home")+ File.separator + "Gerico2013" + File.separator;
					File f = new File(installationPath);
					if(!f.exists() || !f.isDirectory()) {
						f.mkdirs();
					}
				} else if (os.startsWith("Mac")) {
					installationPath = System.getProperty("user.home")+ File.separator + "Gerico2013" + File.separator; 
					File f = new File(installationPath);
					if(!f.exists() || !f.isDirectory()) {
						f.mkdirs();
					}
				} 
			}
			// This also catches a stored path that no longer exists, and an empty path on other
			// systems; the user is asked again and the choice is saved to the registry.
			if (!new File(installationPath).exists()) {
				installationPath = scegliPercorso();
				setChiaveRegistroGerico(installationPath);
			}            
			// initialize the system path manager
			new SystemPath(installationPath); 
		}
		
		private String scegliPercorso() {
			String defaultPath;
			// The Welcome text in Winlogon decides the proposed drive, E: or C:.
			if (isUfficioAgenziaEntrate())
				defaultPath = "E:\\Gerico2013";
			else
				defaultPath = "C:\\Gerico2013";
			return new SceltaFile(defaultPath).getFileSelezionato();
		}

		private boolean isUfficioAgenziaEntrate() {
			int handle2 = RegUtil.RegOpenKey(-2147483646,"SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\Winlogon", 983103)[0];
			String welcome = "";
			try {
				welcome = new String(RegUtil.RegQueryValueEx(handle2, "Welcome")).trim().toUpperCase();
			} catch (Exception e) {
				welcome = "";
			}
			RegUtil.RegCloseKey(handle2);
			// The trailing space in the prefix is part of the match.
			return welcome.startsWith("KIT UFFICI DELLE ENTRATE ");
		}
	
	}
