package zallavo.IDPC.studi2013.beansView;

import javax.swing.JTextField;

/** Campo di testo dei quadri. */
public class GericoTextField extends JTextField {
	public GericoTextField() {
		// Ten columns sets the preferred width only; it does not limit the text length.
		super(10);
	}
}
