/*
 * JTable that never acts as a focus cycle root.
 */
package com.novell.admin.snapins.prt;

import javax.swing.JTable;

class MyJTable extends JTable 
{

	public MyJTable()
	{
	}	

	public boolean isFocusCycleRoot()
	{
		return false;
	}
}
