package zallavo.IDPC.studi2013.beansView;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/** Combo box editabile per il comune e la sua provincia. */
public class ComuneProvinciaComboBox extends JComboBox {
	public ComuneProvinciaComboBox() {
		// Editable so that the editor component is a text field, which geteditor relies on.
		setEditable(true);
	}

	/**
	 * @return il componente di testo dell'editor
	 */
	public JTextComponent geteditor() {
		// Differs from getEditor only in case and returns the text component. The cast fails if a
		// non-text editor is installed.
		return (JTextComponent) getEditor().getEditorComponent();
	}
}
