package zallavo.IDPC.studi2013.modelSession;

import javax.swing.JFileChooser;

/**
 * Dialog modale per la scelta di una cartella.
 */
public class SceltaFile {
	private String fileSelezionato = "";

	/**
	 * Opens the dialog at once and blocks until it closes. A null parent centres it on the screen.
	 */
	public SceltaFile(String defaultPath) {
		JFileChooser chooser = new JFileChooser(defaultPath);
		chooser.setDialogTitle("Scegliere la cartella di installazione");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Cancel or closing the dialog leaves the empty string.
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
			fileSelezionato = chooser.getSelectedFile().getPath();
	}

	/**
	 * @return il percorso della cartella scelta, o stringa vuota se la scelta e' stata annullata
	 */
	public String getFileSelezionato() {
		return fileSelezionato;
	}
}
