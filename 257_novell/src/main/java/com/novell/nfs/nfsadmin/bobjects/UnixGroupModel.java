/*
 * Read-only Swing table model with one column headed by the bundle's "Unix Group" text, while
 * DefaultTableModel keeps the row data itself.
 */
package com.novell.nfs.nfsadmin.bobjects;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class UnixGroupModel extends  DefaultTableModel{
    ResourceBundle resources;
    /**
     * Static, so every instance shares it. Its length fixes the column count, and an entry stays
     * null for getColumnIdentifier until getColumnName has filled it.
     */
    static String[] columnNames = new String[1];
    static Vector row;

    String[][] UserData;

    public static Object getColumnIdentifier(int columnIndex){
		return columnNames[columnIndex];
	}

    public int getColumnCount() {
	return columnNames.length;
    }
    
    public String getColumnName(int columnIndex) {
	resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
	columnNames[columnIndex] =  resources.getString("Unix Group");
        return columnNames[columnIndex];
    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return false;
    }
    
}
