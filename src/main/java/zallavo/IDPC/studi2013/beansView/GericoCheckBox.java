package zallavo.IDPC.studi2013.beansView;

import javax.swing.JCheckBox;

/** Casella di spunta dei quadri. */
public class GericoCheckBox extends JCheckBox {
}
