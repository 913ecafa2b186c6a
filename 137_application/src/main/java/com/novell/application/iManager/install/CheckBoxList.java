package com.novell.application.iManager.install;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * A table of rows with a checkbox in the first column and the row's values in the others.
 * The header of the checkbox column is a checkbox that checks or unchecks every row.
 */
public class CheckBoxList extends JTable {

	/** One row: its check state, whether it is a caption (not checkable) and its values. */
	static class Entry {
		boolean checked;
		boolean caption = false;
		Object value[];

		Entry(boolean checked, Object value[]) {
			this.checked = checked;
			this.value = value;
		}
	}

	private CheckBoxListModel model;

	/**
	 * @param rows    one String[] per row
	 * @param headers the column titles, index 0 for the checkbox column
	 * @param enabled whether the header checkbox can be used
	 * @param checked whether the header checkbox starts checked
	 */
	public CheckBoxList(Vector rows, String headers[], boolean enabled, boolean checked) {
		model = new CheckBoxListModel(rows, headers);
		setModel(model);
		setShowGrid(false);
		if (getColumnCount() > 0) {
			TableColumn column = getColumnModel().getColumn(0);
			column.setHeaderRenderer(new CheckBoxHeader(new MyItemListener(this), enabled, checked));
			column.setMaxWidth(30);
		}
	}

	public void selectAll() {
		setAll(true);
	}

	public void deselectAll() {
		setAll(false);
	}

	private void setAll(boolean checked) {
		for (int row = 0; row < model.getRowCount(); row++) {
			model.setValueAt(Boolean.valueOf(checked), row, 0);
		}
	}

	/** Checks the rows whose value at index equals value. */
	public void selectRow(String value, int index) {
		for (int row = 0; row < model.items.size(); row++) {
			Entry e = (Entry) model.items.elementAt(row);
			if (index < e.value.length && value != null && value.equals(e.value[index])) {
				model.setValueAt(Boolean.TRUE, row, 0);
			}
		}
	}

	/** The values (the arrays given) of the checked rows, in row order. */
	public Vector getCheckedValues() {
		Vector v = new Vector();
		for (int row = 0; row < model.items.size(); row++) {
			Entry e = (Entry) model.items.elementAt(row);
			if (e.checked && !e.caption) {
				v.addElement(e.value);
			}
		}
		return v;
	}
}
