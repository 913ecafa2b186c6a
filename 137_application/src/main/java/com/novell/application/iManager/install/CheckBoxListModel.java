/*
 * Adapts rows of strings to a Swing table model. Column 0 shows each row's checked flag, and
 * column n shows value[n-1]. Only column 0 of non-caption rows is editable, and each edit fires a
 * row update so views redraw.
 */
package com.novell.application.iManager.install;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

// This is a data model for the CheckBoxList table. The user's data
// is converted into a table model via this class.

class CheckBoxListModel extends AbstractTableModel {
	Vector items;

	int colCount;

	String headers[];

	// One row per String[] in the vector
	CheckBoxListModel(Vector obj, String head[]) {
		items = new Vector(obj.size());
		String[] v = null;
		for (int i = 0; i < obj.size(); i++) {
			v = (String[]) obj.elementAt(i);
			items.addElement(createEntry(v));
		}
		// Column count comes from the last row's length, so 3-element rows give columns check,
		// value[0] and value[1].
		colCount = (v == null ? 0 : v.length);
		headers = head;
	}

	// Single row built from the given values
	CheckBoxListModel(Object obj[]) {
		items = new Vector(obj.length);
		items.addElement(createEntry(obj));
	}

	private CheckBoxList.Entry createEntry(Object obj[]) {
		return (new CheckBoxList.Entry(false, obj));
	}

	// Table Model methods

	public int getRowCount() {
		return items.size();
	}

	public int getColumnCount() {
		return colCount;
	}

	/**
	 * Column 0 has a blank title; other titles are indexed directly into headers.
	 */
	public String getColumnName(int index) {
		if (index == 0) {
			return (" ");
		} else {
			return (headers[index]);
		}
	}

	public Object getValueAt(int row, int col) {
		CheckBoxList.Entry i = (CheckBoxList.Entry) items.elementAt(row);

		if (0 == col) {
			return (new Boolean(i.checked));
		} else if ((col > 0) && (col < getColumnCount())) {
			return (i.value[col - 1]);
		}
		// Any column outside 0..colCount-1 is treated as a programming error.
		throw new InternalError();
	}

	/**
	 * Filled lazily on first use and shared by every model instance.
	 */
	static Class booleanClass, stringClass;

	public Class getColumnClass(int col) {
		if (0 == col) {
			return (booleanClass != null ? booleanClass
					: (booleanClass = loadClass("java.lang.Boolean")));
		} else if ((col > 0) && (col < getColumnCount())) {
			return (stringClass != null ? stringClass
					: (stringClass = loadClass("java.lang.String")));
		}
		throw new InternalError();
	}

	public boolean isCellEditable(int row, int col) {
		CheckBoxList.Entry i = (CheckBoxList.Entry) items.elementAt(row);
		return col == 0 && !i.caption;
	}

	public void setValueAt(Object obj, int row, int col) {
		if (col == 0) {
			CheckBoxList.Entry i = (CheckBoxList.Entry) items.elementAt(row);
			if (!i.caption) {
				// Any value other than Boolean.TRUE unchecks the row; a null obj throws.
				i.checked = obj.equals(Boolean.TRUE);
				fireTableRowsUpdated(row, row);
			}
		}
	}

	static Class loadClass(String name) {
		try {
			return (Class.forName(name));
		} catch (ClassNotFoundException x) {
			// The lookups are for core classes, so failure is reported as an Error rather than a
			// checked exception.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
