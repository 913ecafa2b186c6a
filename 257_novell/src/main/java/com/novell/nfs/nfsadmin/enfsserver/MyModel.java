/*
 * A DefaultTableModel used by the dialogs' tables. It passes each constructor through unchanged,
 * except that it turns the column-name array into a Vector, and it reports every cell as not
 * editable.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import javax.swing.table.DefaultTableModel;

import java.util.Vector;

public class MyModel extends DefaultTableModel
{
	public MyModel(String[] columnNames, int numRows)
	{
		super(columnNames, numRows);
	}

	public MyModel()
	{
		super();
	}

	public MyModel(Object[][] data, String[] columnNames)
	{
	 	 super(data, columnNames);
	}

	public MyModel(Vector data, String[] columnNames)
	{
	 	super(data, DefaultTableModel.convertToVector(columnNames));
	}
	
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
