/*
 * Holds the table rows in a Vector of DetailsViewNode and presents four read-only columns: name,
 * size, modified date and attributes. Every cell value is returned as a new JLabel, whose text the
 * cell renderers read.
 */
package com.novell.admin.fssnapins;

import java.text.DateFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

class DetailsViewTableModel extends AbstractTableModel
{
    private Vector data = new Vector();
    private int tableType;

    public DetailsViewTableModel()
    {
    }
    
    public int getColumnCount()
    {
        return 4;
    }
    
    public int getRowCount()
    {
    	return data.size();
    }

    public String getColumnName (int column)
    {
        if (column == 0)
			return FileSystem.getString ("KEY_DETAILS_NAME");
		else if (column == 1)
			return FileSystem.getString ("KEY_DETAILS_SIZE");
		else if (column == 2)
			return FileSystem.getString ("KEY_DETAILS_MODIFIED");
		else if (column == 3)
			return FileSystem.getString ("KEY_DETAILS_ATTRIBUTES");
		else
        	return "";
    }

    public Object getValueAt (int row, int column)
    {
    	Long l;
    	DetailsViewNode node = (DetailsViewNode)data.elementAt (row);
    	if (column == 0)
			return new JLabel (node.getName());
		else if (column == 1)
		{
			// Sizes are rounded up to whole kilobytes: 0 bytes gives 0KB, 1 or 1024 bytes give
			// 1KB, and 1025 bytes gives 2KB.
			l = new Long ((long)Math.ceil(node.getSize() / 1024.0));
			return new JLabel (l.toString() + "KB"); 		
		}
		else if (column == 2)
			return new JLabel (DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(node.getModified())); 
		else if (column == 3)
			return new JLabel (node.getAttributes());
		else
			return new JLabel ("Ya...We missed something");
    }

    public boolean isCellEditable (int row, int column)
    {
        return false;
    }

	/**
	 * Returns null for index -1, for an empty model or for an index at or past the end.
	 */
	public DetailsViewNode getNodeAt (int index)
	{
		if ((data.size() == 0) || (index >= data.size()) || (index == -1) )
		{
			return null;
		}
		
		return (DetailsViewNode)data.elementAt (index);
	}
	
	public void addNodes (DetailsViewNode[] nodes)
	{
		if (nodes == null)
			return;

		for (int i = 0; i < nodes.length; i++)
		{
			data.addElement(nodes[i]);
		}
	}
	
	public void addNode(DetailsViewNode node)
	{
		if (node != null)
		{
			data.addElement (node);
		}
	}
	
	public void removeNodeAt (int index)
	{
		data.removeElementAt (index);
	}
	
	public void removeAllNodes ()
	{
		data.removeAllElements ();
	}
	
	/**
	 * Returns the live vector, so the table's sort reorders the rows directly.
	 */
	public Vector getDataVector()
	{
		return data;
	}
}
