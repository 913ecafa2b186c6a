/*
 * Read-only two-column counterpart of LockInfoModel with the headers Conn.No and Conn.Name from
 * the resource bundle, cached in a static array only when getColumnName runs, so
 * getColumnIdentifier, which also prints the name to standard output, returns null before that.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;

public class LockModel extends DefaultTableModel
{
ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
static String[] columnNames = new String[2];

static public Object getColumnIdentifier(int index)
{
    System.out.println(columnNames[index]);
    return columnNames[index];    
}

public int getColumnCount()
{
    return columnNames.length;
}

public String getColumnName(int index)
{
    if (index == 0)
    	columnNames[index] = resources.getString("Conn.No");
    else
       if (index == 1)
    	   columnNames[index] = resources.getString("Conn.Name");
    return columnNames[index];
}

public boolean isCellEditable(int row, int column)
{
	return false;
}
}//LockModel ends
