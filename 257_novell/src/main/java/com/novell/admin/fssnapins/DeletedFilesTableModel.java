/*
 * Holds deleted-file records in a Vector and presents them as a read-only four-column table of
 * name, size, deletion date and deleter. Each cell value is a fresh JLabel built from the record
 * at that row. The vector is handed out live, so callers such as the table's sort can reorder it
 * in place.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.ns.fs.nw.DeletedFileInfoFacade;

import java.text.DateFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

class DeletedFilesTableModel extends AbstractTableModel {
	private int tableType;

	private Vector data = new Vector();

	public DeletedFilesTableModel() {
	}

	public int getColumnCount() {
		return 4;
	}

	public int getRowCount() {
		return data.size();
	}

	public String getColumnName(int i) {

		if (i == 0) {
			return FileSystem.getString("KEY_DELETED_FILE_NAME");
		} else if (i == 1) {
			return FileSystem.getString("KEY_DELETED_FILE_SIZE");
		} else if (i == 2) {
			return FileSystem.getString("KEY_DELETED_FILE_DATE");
		} else if (i == 3) {
			return FileSystem.getString("KEY_DELETED_FILE_DELETOR");
		} else {
			return "";
		}

	}

	public Object getValueAt(int row, int col) {
		DeletedFileInfoFacade deletedFile = (DeletedFileInfoFacade)data.elementAt(row);

		if (col == 0) {
			return new JLabel(deletedFile.getName());
		} else if (col == 1) {
			return new JLabel((new Long(deletedFile.getFileSize())).toString());
		} else if (col == 2) {
			// Style 3 is DateFormat.SHORT for both date and time; the packed deletion timestamp is
			// converted to a Date first.
			return new JLabel(DateFormat.getDateTimeInstance(3, 3).format(new NPackedDateTime(deletedFile.getDeletedDateAndTime()).getDateObject()));
		} else if (col == 3) {
			return new JLabel( deletedFile.getDeletor());

	
		} else {
			return new JLabel("Ya...We missed something");
		}
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public DeletedFileInfoFacade getNodeAt(int row) {
		// Only -1 and indices at or past the end give null; other negative rows reach elementAt
		// and throw.
		if (data.size() == 0 || row >= data.size() || row == -1) {
			return null;
		}
		
		return (DeletedFileInfoFacade)data.elementAt(row);
		
	}

	/**
	 * A null array is ignored, but null elements inside it are appended as rows.
	 */
	public void addNodes(DeletedFileInfoFacade[] nodes) {
		if (nodes != null) {
			for (int i = 0; i < nodes.length; i++) {
				data.addElement(nodes[i]);
			}
		} else {
			return;
		}
	}

	/**
	 * Null is skipped, so every row added here is non-null.
	 */
	public void addNode(DeletedFileInfoFacade node) {
		if (node != null) {
			data.addElement(node);
		}
	}

	public void removeNodeAt(int row) {
		data.removeElementAt(row);
	}

	public void removeAllNodes() {
		data.removeAllElements();
	}

	public Vector getDataVector() {
		return data;
	}

}
