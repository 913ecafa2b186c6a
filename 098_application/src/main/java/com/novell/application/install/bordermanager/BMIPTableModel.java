package com.novell.application.install.bordermanager;

import com.novell.application.install.util.PropertiesMsgFile;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
* IP interface Table Model.
*
* This allows the list of IP interfaces to be displayed in a JTable.
*/

public class BMIPTableModel extends AbstractTableModel {

  /**
   * The caller's vector is held, not copied. setValueAt replaces elements in it, so the caller
   * sees the edits. Elements must be BuildList.
   */
  protected Vector interfaceV;
  protected PropertiesMsgFile local;

  public BMIPTableModel(Vector interfaceV, PropertiesMsgFile local) {
      this.interfaceV = interfaceV;
  this.local = local;
    }

  public int getRowCount() {
    return interfaceV.size();
  }

  public int getColumnCount() {
    // The columns are name, address, public and private. Column classes, editability and
    // setValueAt all rely on these indexes.
    return 4;
  }

  public String getColumnName(int columnIndex)
  {
    String aStr = "";
    switch (columnIndex)
    {
      // Interface name
      case 0: aStr = local.getMessage("BorderManager.interfaceName");
           break;
      // Address string
      case 1: aStr = local.getMessage("BorderManager.ipAddressName");
           break;
      // Is Public?
      case 2: aStr = local.getMessage("BorderManager.public");
           break;
      // Is private?
      case 3: aStr = local.getMessage("BorderManager.private");
           break;
      default:
           aStr = "default";
           break;
    }

    return aStr;
  }

  public Class getColumnClass(int columnIndex)
  {
    // Any index outside 0 to 3 gets String. Class objects are loaded once and cached.
    Class targetClass = class$java$lang$String == null ?
        ( class$java$lang$String = class$("java.lang.String") ) : class$java$lang$String;

    if(columnIndex == 0 || columnIndex == 1)
      targetClass = class$java$lang$String == null ?
        ( class$java$lang$String = class$("java.lang.String") ) : class$java$lang$String;
    if(columnIndex == 2 || columnIndex ==3)
      targetClass = class$java$lang$Boolean == null ?
        ( class$java$lang$Boolean = class$("java.lang.Boolean") ) : class$java$lang$Boolean;

    return targetClass;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    boolean isEditable = false;

    // Only the two check box columns can be edited.
    if(columnIndex == 2 || columnIndex == 3)
      isEditable = true;

    return isEditable;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object val = null;
    BuildList interfaceRow = null;

    //  Get the row
    if (rowIndex < interfaceV.size())
      interfaceRow = (BuildList)interfaceV.elementAt(rowIndex);
    else
      return null;

    if (interfaceRow == null)
      return null;

    // Interface name column
    if (columnIndex == 0)
       val = interfaceRow.getName();

    // Address string column
    if (columnIndex == 1)
       val = interfaceRow.getAddress();

    // Public check box
    if (columnIndex == 2)
       val = new Boolean(interfaceRow.getPublic());

    // Private check box
    if (columnIndex == 3)
       val = new Boolean(interfaceRow.getPrivate());

    return val;
  }

  /**
   * Only columns 2 and 3 change data. A row index out of range throws from elementAt, and aValue
   * must be a Boolean. The update event fires for any column other than 0 and 1 when the row is
   * non-null.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
     Object val = null;

    // Grab the row
    BuildList interfaceRow = (BuildList)interfaceV.elementAt(rowIndex);

    // Interface name and address string columns are not changed.
    // Public check box
    if (columnIndex == 2)
    {
      if (interfaceRow != null)
      {
        // The row is replaced by a new BuildList with one flag changed. Name, address and CInfo
        // carry over.
        BuildList tempRow =
                    new BuildList(interfaceRow.getName(),
                                  interfaceRow.getAddress(),
                                  ((Boolean)aValue).booleanValue(),
                                  interfaceRow.getPrivate(),
                                  interfaceRow.getCInfo());

        // Save the value back into the the table model data
        interfaceV.setElementAt(tempRow, rowIndex);
      }
    }
    // Private check box
    if (columnIndex == 3)
    {
      if (interfaceRow != null)
      {
        BuildList tempRow =
                    new BuildList(interfaceRow.getName(),
                                  interfaceRow.getAddress(),
                                  interfaceRow.getPublic(),
                                  ((Boolean)aValue).booleanValue(),
                                  interfaceRow.getCInfo());

        // Save the value back into the the table model data
        interfaceV.setElementAt(tempRow, rowIndex);
      }
    }

    // Notify any interested action listeners.
    if (columnIndex != 0 && columnIndex != 1 && interfaceRow != null)
      fireTableCellUpdated(rowIndex, columnIndex);
    return;
  }
    
  // Loads a class by name for the cached class fields below.
  static Class class$(String className) {
    try {
      // A missing class is rethrown as NoClassDefFoundError.
      return Class.forName(className);
    } catch (ClassNotFoundException classnotfoundexception) {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

  // Cached class for java.lang.String
  static Class class$java$lang$String;

  // Cached class for java.lang.Boolean
  static Class class$java$lang$Boolean;

} // BMIPTableModel
