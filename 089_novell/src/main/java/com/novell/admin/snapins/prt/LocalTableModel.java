/*
 * Table model that holds a list of PrinterData rows and shows them as three columns when the OS
 * code given to the constructor is 4, or as two columns for any other code. Rows are added with
 * addItem and removed by index; getValueAt reads each row's icon, driver and Win2000 driver
 * fields. setNewDefault and unsetCurrentDefault move rows between plain and default type codes,
 * which also swaps their icons. None of the methods fire table model events.
 */
package com.novell.admin.snapins.prt;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

class LocalTableModel extends AbstractTableModel {

	public Vector m_vector = new Vector();
	public static final ColumnData m_columnsNT[] = {
			new ColumnData(prt.getString("PRINTER"), 100, JLabel.LEFT), 
		  	new ColumnData(prt.getString("DRIVER_NT4"), 100, JLabel.LEFT),
			new ColumnData(prt.getString("DRIVER_WIN2K"), 100, JLabel.LEFT)
		};

	public static final ColumnData m_columns9X[] = {
			new ColumnData(prt.getString("PRINTER"), 100, JLabel.LEFT), 
		  	new ColumnData(prt.getString("DRIVER_WIN9X"), 50, JLabel.LEFT)
		};

	int m_OS;
	
	public LocalTableModel(int OS)
	{		
		m_OS = OS;
		setDefaultData();	
	}	

	/**
	 * The description becomes both the row's name and its icon label, the qualifier fills column 1
	 * and the type picks the starting icon.
	 */
	public void addItem (String description, String qualifier, String driver2k, int type)
	{
		m_vector.addElement (new PrinterData (description, qualifier, driver2k, type));
	}

	/**
	 * determine if an item is already in the list
	 * @param item the item to check
	 * @return true if printer item already in the list
	 */
	public boolean containsItem (String item)
	{
		// Matches names ignoring case, so "LaserQ" and "laserq" count as the same printer; a null
		// item throws NullPointerException.
		for(int i=0;i<m_vector .size ();i++)	
		{
			PrinterData printer = (PrinterData)m_vector.elementAt(i);
			if (item.equalsIgnoreCase (printer.m_printer))
				return true;
		}
		return false;
	}

	public void deleteItem (int row)
	{
		// A row outside 0 to size-1 makes Vector throw ArrayIndexOutOfBoundsException.
		m_vector.removeElementAt(row);
	}

	public int getColumnCount()
	{
		// Code 4 selects the three-column set; every other value, including 0, falls back to the
		// two-column set.
		if (m_OS == 4)
			return m_columnsNT.length; 
		 else 
			return m_columns9X.length; 
	}

	public String getColumnName(int column)
	{
		// The column index must lie within the chosen array, or the array access throws.
		return (m_OS == 4) ? m_columnsNT[column].m_title 
						   : m_columns9X[column].m_title; 
	}

	public Vector getPrinterlist()
	{
		return m_vector;
	}

	public int getRowCount()
	{
		return (m_vector == null) ? 0 : m_vector.size();
	}

	public String getTitle ()
	{
		return "Installed NetWare Printers";
	}

	// Get value for a specific cell.
	public Object getValueAt (int row, int column)
	{
		// Out-of-range rows return an empty string instead of throwing.
		if (row < 0 || row >= getRowCount())
			return "";
		PrinterData printer = (PrinterData)m_vector.elementAt (row);
		// Column 2 is only asked for in the three-column layout, because getColumnCount returns 2
		// otherwise.
		switch (column) 
		{
			case 0 : return printer.m_symbol;
			case 1 : return printer.m_driver;
			case 2 : return printer.m_driver2k;
		}
		return ""; 
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		 return false;
	}

	/**
	 * Clears the printer list.
	 */
	 public void setDefaultData () 
	 {
	 	m_vector.removeAllElements ();
	 }

	 public void setNewDefault (int row)
	 {
		// Only plain types are promoted, for example TYPE_PRINTER (2) becomes TYPE_PRINTER_DEF
		// (3); a row that is already a default keeps its type.
		PrinterData printer = (PrinterData)m_vector.elementAt (row); 
		switch (printer.m_type)
		{
			case PrinterData.TYPE_NDPSPRINTER :
				printer.setNewIcon (PrinterData.TYPE_NDPSPRINTER_DEF);
				break;
			case PrinterData.TYPE_PRINTER :
				printer.setNewIcon (PrinterData.TYPE_PRINTER_DEF);	
				break;
			case PrinterData.TYPE_QUEUE :
				printer.setNewIcon (PrinterData.TYPE_QUEUE_DEF);
				break;
		}
	}

	/**
   	 * Clears current default by resetting the icon associated with it.
	 */	
	public void unsetCurrentDefault () 
	{
		// look through the list, find default of each type and unset it
		for(int i = 0;i < m_vector.size ();i++)
		{
			// Each default type goes back to its plain type, for example TYPE_QUEUE_DEF (1)
			// becomes TYPE_QUEUE (0); plain rows are left alone.
			PrinterData printer = (PrinterData)m_vector.elementAt (i);
			switch (printer.m_type)
			{
				case PrinterData.TYPE_NDPSPRINTER_DEF :
					printer.setNewIcon (PrinterData.TYPE_NDPSPRINTER);
					break;
				case PrinterData.TYPE_PRINTER_DEF :
					printer.setNewIcon (PrinterData.TYPE_PRINTER);
					break;
				case PrinterData.TYPE_QUEUE_DEF:
					printer.setNewIcon (PrinterData.TYPE_QUEUE);
					break;
			}
		}
	}
}
