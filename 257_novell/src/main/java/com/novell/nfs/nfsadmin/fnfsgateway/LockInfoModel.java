/*
 * Read-only three-column table model whose header names come from a resource bundle and are cached
 * in a static array shared by every instance; getColumnIdentifier returns null for an index until
 * getColumnName has run for it, and indices outside 0 to 2 throw.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;

public class LockInfoModel extends DefaultTableModel
{
ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
static String[] columnNames = new String[3];

static public Object getColumnIdentifier(int index)
{
    return columnNames[index];
}

public int getColumnCount() 
{
    return columnNames.length;
}

public String getColumnName(int index)
{
    if (index == 0)
    	columnNames[index] = resources.getString("FileName");
    else
       if (index == 1)
    	   columnNames[index] = resources.getString("FileType");
    	else
    	if (index == 2)	
    		columnNames[index] = resources.getString("FileLength");
    
    return columnNames[index];
}

public boolean isCellEditable(int row, int column)
{
	return false;
}
}//LockInfoModel ends
