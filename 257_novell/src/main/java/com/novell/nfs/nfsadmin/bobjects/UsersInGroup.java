/*
 * Two-column table model listing users in a group, with NetWare and Unix user columns labelled
 * from the package bundle.
 */
package com.novell.nfs.nfsadmin.bobjects;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class UsersInGroup extends  DefaultTableModel{
    static ResourceBundle resources;
    static String[] columnNames = new String[2];

    static Vector row;

    /**
     * Reads the static array shared by all instances, so it returns null for any index whose
     * header getColumnName has not yet set. It also prints that value to standard output.
     */
    public static Object getColumnIdentifier(int columnIndex){
	System.out.println(columnNames[columnIndex]);
	return columnNames[columnIndex];
    }
    
    public int getColumnCount() {
	return columnNames.length;
    }
    
    public String getColumnName(int columnIndex) {
	resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
	if ( columnIndex == 0 ){
	    columnNames[columnIndex] =  resources.getString("NetWare User");
	}else if ( columnIndex == 1 ){
	    columnNames[columnIndex] =  resources.getString("Unix User");
	}
	return columnNames[columnIndex];
    }
    
}
