package zallavo.IDPC.studi2013.modelSession;

import javax.swing.table.AbstractTableModel;

/**
 * Modello di sola lettura sopra l'array dato, non una sua copia: le righe scritte nell'array si
 * vedono nella tabella.
 */
public class ModelTabellaSconti extends AbstractTableModel {
	private String[][] dati;
	private String[] colonne;

	public ModelTabellaSconti(String[][] dati, String[] colonne) {
		this.dati = dati;
		this.colonne = colonne;
	}

	/**
	 * Counts every array row, filled or not.
	 */
	public int getRowCount() {
		return dati.length;
	}

	public int getColumnCount() {
		return colonne.length;
	}

	public String getColumnName(int colonna) {
		return colonne[colonna];
	}

	/**
	 * Unfilled cells give null. The model never fires change events, so whoever writes into the
	 * array must refresh the table.
	 */
	public Object getValueAt(int riga, int colonna) {
		return dati[riga][colonna];
	}
}
