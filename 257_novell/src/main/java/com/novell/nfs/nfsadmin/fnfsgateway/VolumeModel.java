/*
 * Table model for a fixed grid of NFS call statistics with fifteen rows and three columns. Column
 * 0 holds event names taken from the resource bundle on each read, while columns 1 and 2 hold call
 * and timeout counts written through setValueAt. The data and header arrays are static, so all
 * instances share and overwrite the same values.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.table.DefaultTableModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class VolumeModel extends DefaultTableModel implements ResourcesIfc
{
    static Vector row  ;
	ResourceBundle resources = ResourceBundle.getBundle
	        ("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;

	static String[] columnNames = new String[3];

    /**
     * Fifteen rows, one for each case 0 to 14 in getResources; getRowCount returns this length, so
     * adding a row also needs a new case.
     */
    static String[][] data =
       {   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""},
		   {"","",""}

		} ;


	public static Object getColumnIdentifier(int columnIndex)
	{
		return  columnNames[columnIndex];
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return data.length;
	}

	public String getColumnName(int columnIndex)
	{


		  // Headers are filled lazily into the static array, so getColumnIdentifier returns null
		  // for a column whose name has not been asked for; an index of 3 or more throws
		  // ArrayIndexOutOfBoundsException.
		  if(columnIndex==0)
				columnNames[columnIndex] = resources.getString("EventName") ;
 		  else if (columnIndex==1)
		  	    columnNames[columnIndex] = resources.getString("NoOfCalls") ;
		  else if (columnIndex==2)
		  	   columnNames[columnIndex] = resources.getString("NoOfTimeouts") ;
		return columnNames[columnIndex];

	}


	public Object getValueAt( int row,int column)
	{
		Object result = ""  ;
		// Column 0 is rebuilt from resources on every read, so any value setValueAt stores there
		// is overwritten.
		if(column == 0)
		{
			result = getResources(row,column) ;
		}
		else
		{
			result = data[row][column] ;
		}

		return (result) ;
	}

	// Fills the event name of the given row from the resources and returns it
	String getResources(int row,int column)
	{

	   // Rows outside 0 to 14 match no case, and the return then throws
	   // ArrayIndexOutOfBoundsException.
	   switch(row)
	   {
	     case 0:
		  		data[row][0] = resources.getString("ReadAttr") ;
				break ;

		 case 1:
				data[row][0] = resources.getString("SetAttr") ;
				break ;
		 case 2:
				data[row][0] = resources.getString("LookUp") ;
				break ;
		 case 3:
				data[row][0] = resources.getString("ReadLnk") ;
				break ;

 		 case 4:
				data[row][0] =  resources.getString("Read") ;
				break ;

		 case 5:
				data[row][0] = resources.getString("Write") ;
				break ;

		 case 6:
				data[row][0] = resources.getString("Create") ;
				break ;
		 case 7:
				data[row][0] = resources.getString("Delete") ;
				break ;

  	     case 8:
				data[row][0]  =resources.getString("ReName") ;
				break ;

		 case 9:
				data[row][0] =resources.getString("Link") ;
				break ;

 		 case 10:
				data[row][0] = resources.getString("SymLink") ;
				break ;

 		 case 11:
				data[row][0] = resources.getString("CreateDir") ;
				break ;

		 case 12:
				data[row][0] = resources.getString("DeleteDir") ;
				break ;

		 case 13:
				data[row][0] =resources.getString("ReadDir")  ;
				break ;

		case 14:
				data[row][0] = resources.getString("FileSys") ;
				break ;

		}

		return data[row][0] ;
	}


	public void setValueAt( Object value , int row,int column)
	{
		// Casts to String, so a value of any other type throws ClassCastException; it writes
		// straight into the shared static array without firing a table event.
		data[row][column] = (String) value ;

	}

}
