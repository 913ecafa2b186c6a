/*
 * Table model built from column titles and a row count, with the first column read-only and the
 * rest editable.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import javax.swing.table.DefaultTableModel;

class UnixModel extends DefaultTableModel
{
	public UnixModel(Object[] title, int rowCount)
	{
		super(title, rowCount);
	}

	// Only the first column is read-only
	public boolean isCellEditable(int row, int column)
	{
		if (column == 0)
			return false;
		return true;
	}
}
