/*
 * Read-only single-column table model whose header text comes from the gateway resource bundle.
 * getColumnName fills the shared static columnNames array, so getColumnIdentifier returns null
 * until the header has been requested once.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class PathTable extends DefaultTableModel
{
	static Vector row  ;

	ResourceBundle resources ;

	String[][] pathlist = new String[256][256];
	static String[] columnNames = new String[1];

	public static Object getColumnIdentifier(int columnIndex)
	{
		return  columnNames[columnIndex];
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public String getColumnName(int columnIndex)
	{
		resources = ResourceBundle.getBundle
		("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;

		if(columnIndex==0)
			columnNames[columnIndex] = resources.getString("hostpaths") ;
		return columnNames[columnIndex];
	}

	/**
	 * Every cell is read-only, whatever the row or column.
	 */
	public boolean isCellEditable(int row,int column)
	{
		return false;
	}
}
