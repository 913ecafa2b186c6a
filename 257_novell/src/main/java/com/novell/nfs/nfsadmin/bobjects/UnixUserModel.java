/*
 * Read-only Swing table model with a single column labelled by the bundle's "Unix User" text,
 * holding its rows in DefaultTableModel.
 */
package com.novell.nfs.nfsadmin.bobjects;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class UnixUserModel extends  DefaultTableModel{
    ResourceBundle resources;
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
	// Only index 0 is filled from the bundle. Because the shared static array has one slot,
	// getColumnIdentifier returns null for it until this has run once.
	if ( columnIndex == 0 ){
	    resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
	    columnNames[columnIndex] =  resources.getString("Unix User");
	}
        return columnNames[columnIndex];
    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return false;
    }
    
}
