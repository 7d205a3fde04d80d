package zallavo.IDTE.studi2013.libreria.os;

import java.util.Hashtable;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * STAND-IN for the Windows registry, which these machines lack: only the calls that StartUpCtrl
 * makes. Keys and values live in the Java user preferences, so a value saved in one run is read
 * in the next.
 */
public class RegUtil {
	public static final int ERROR_SUCCESS = 0;
	public static final int ERROR_FILE_NOT_FOUND = 2;

	private static final Hashtable<Integer, Preferences> chiaviAperte = new Hashtable<Integer, Preferences>();
	private static int ultimoHandle = 0;

	private static String percorso(int hkey, String subKey) {
		return "registro/" + hkey + "/" + subKey.replace('\\', '/');
	}

	private static synchronized int[] apri(Preferences nodo) {
		chiaviAperte.put(++ultimoHandle, nodo);
		return new int[] {ultimoHandle, ERROR_SUCCESS};
	}

	/**
	 * This stub ignores securityMask, while the Windows registry limits what the returned handle
	 * may do to that access mask.
	 */
	public static int[] RegOpenKey(int hkey, String subKey, int securityMask) {
		try {
			if (Preferences.userRoot().nodeExists(percorso(hkey, subKey)))
				return apri(Preferences.userRoot().node(percorso(hkey, subKey)));
		} catch (BackingStoreException e) {
			// a store that cannot be read is a missing key
		}
		return new int[] {0, ERROR_FILE_NOT_FOUND};
	}

	public static int[] RegCreateKeyEx(int hkey, String subKey) {
		return apri(Preferences.userRoot().node(percorso(hkey, subKey)));
	}

	public static byte[] RegQueryValueEx(int hKey, String valueName) {
		Preferences nodo = chiaviAperte.get(hKey);
		String valore = nodo == null ? null : nodo.get(valueName, null);
		return valore == null ? null : valore.getBytes();
	}

	public static int RegSetValueEx(int hKey, String valueName, String value) {
		Preferences nodo = chiaviAperte.get(hKey);
		if (nodo == null)
			return ERROR_FILE_NOT_FOUND;
		nodo.put(valueName, value);
		try {
			nodo.flush();
		} catch (BackingStoreException e) {
			// the value stays in memory for this run
		}
		return ERROR_SUCCESS;
	}

	public static int RegCloseKey(int hKey) {
		return chiaviAperte.remove(hKey) == null ? ERROR_FILE_NOT_FOUND : ERROR_SUCCESS;
	}
}
