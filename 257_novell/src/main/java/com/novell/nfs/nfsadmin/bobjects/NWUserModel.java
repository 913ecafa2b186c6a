package com.novell.nfs.nfsadmin.bobjects;

import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class NWUserModel extends DefaultTableModel {

  static Vector row; // to store all the row data.

  ResourceBundle resources;

  String[][] UserData;

  /**
   * Static with a single slot, so every instance reports one column and all instances share the
   * header text.
   */
  static String[] columnNames = new String[1]; // to store column names

  public NWUserModel() {
  }

  public static Object getColumnIdentifier(int column) {
    return columnNames[column];
  }

  public int getColumnCount() {

    return columnNames.length; // returns the count
  }

  public String getColumnName(int column) {

    // The bundle is looked up on every call. Any column index other than 0 throws
    // ArrayIndexOutOfBoundsException.
    resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin"
        + ".bobjects.ObjectsResources");
    columnNames[column] = resources.getString("NetWare User");

    return columnNames[column];
    // returns the column name by column no.
  } // overridden

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // No cell in this model can be edited.
    return false;
  } // it cannot be edited so it is set as false
}
