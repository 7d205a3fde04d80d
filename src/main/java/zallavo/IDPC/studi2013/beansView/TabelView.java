/*
 * Wraps one JTable in a scroll pane with single-row selection; callers set the model and read the
 * selection through getTabella.
 */
package zallavo.IDPC.studi2013.beansView;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/** Tabella dentro un pannello a scorrimento. */
public class TabelView extends JScrollPane {
	private JTable tabella = new JTable();

	public TabelView() {
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setViewportView(tabella);
	}

	public JTable getTabella() {
		return tabella;
	}
}
