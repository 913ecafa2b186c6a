/*
 * A read-only table model with a single column whose header text is loaded from the gateway
 * resource bundle. Column names are kept in a static array, so the header is shared by all
 * instances.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class HostTable extends DefaultTableModel
{
    static Vector row;
    static String[] columnNames = new String[1];
    ResourceBundle resources;

    public static Object getColumnIdentifier(int j)
    {
	// Returns null until getColumnName(0) has filled the slot.
	return columnNames[j];
    }
    public int getColumnCount()
    {
	return columnNames.length;
    }
    public Class getColumnClass(int c)
    {
	// This reads row 0, so the model needs at least one row before a column class is requested.
	return getValueAt(0,c).getClass();
    }
    public String getColumnName(int j)
    {
	// The bundle is loaded again on every call, and the header string is cached in the shared
	// static array.
	resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
	if (j == 0)
	    columnNames[j] =  resources.getString("hosts");
	return columnNames[j];
    }
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
	return false;
    }
}
