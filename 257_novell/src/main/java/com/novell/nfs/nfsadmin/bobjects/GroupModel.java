/*
 * A read-only table model with two columns, a NetWare group and a Unix group, whose localized
 * headers are kept in a static array that all instances share.
 */
package com.novell.nfs.nfsadmin.bobjects;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * GroupModel is used to create the Columns and get the count.
 */
    
public class GroupModel extends DefaultTableModel
{

    ResourceBundle resources;

    static Vector row;
    /**
     * Only getColumnName fills this array, so getColumnIdentifier returns null for a column until
     * its header has been asked for once.
     */
    static String[] columnNames = new String[2];

    public static Object getColumnIdentifier(int column)
    {
       return columnNames[column];
    }

    public int getColumnCount()
    {
       return columnNames.length;
    }
 
    /**
     * Loads the bundle on every call; any column other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException at the return.
     */
    public String getColumnName(int column)
    {
        resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");

        if(column == 0)
            columnNames[column] = resources.getString("NetWare Group");
        else if(column == 1)
            columnNames[column] = resources.getString("Unix Group");

        return columnNames[column];
    }

    public boolean isCellEditable(int row, int column)
    {
       return false;
    }
}
