/*
 * Read-only Swing table model of two columns, NetWare user and Unix user, whose headers come from
 * the package bundle and whose rows are kept by DefaultTableModel.
 */
package com.novell.nfs.nfsadmin.bobjects;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class UserModel extends  DefaultTableModel{
    ResourceBundle resources;
    static String[] columnNames = new String[2];
    static Vector row;

    String[][] UserData;

    public static Object getColumnIdentifier(int columnIndex){
		return columnNames[columnIndex];
	}

    public int getColumnCount() {
	return columnNames.length;
    }
    
    public String getColumnName(int columnIndex) {
	// The bundle is fetched on every header request, but getBundle caches loaded bundles, so
	// repeat calls do not reload the class. Index 0 gets the NetWare header and index 1 gets the
	// Unix one.
	resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
	if ( columnIndex == 0 ){
	    columnNames[columnIndex] =  resources.getString("NetWare User");
	}else if ( columnIndex == 1 ){
	    columnNames[columnIndex] =  resources.getString("Unix User");
	}
	return columnNames[columnIndex];
    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return false;
    }
}
