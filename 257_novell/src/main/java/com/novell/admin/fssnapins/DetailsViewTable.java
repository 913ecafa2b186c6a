/*
 * Shows DetailsViewNode rows in a JTable backed by DetailsViewTableModel, with row-only multiple
 * selection, no grid and its own renderer for each of the four columns. Node operations are passed
 * to the model, and sort reorders the model's own vector so that type 0 rows come before type 1
 * rows, each group ordered by name ignoring case.
 */
package com.novell.admin.fssnapins;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelListener;

class DetailsViewTable extends JTable 
{
	final class SortPredicate implements BinaryPredicate
	{
		public boolean execute (Object arg0, Object arg1)
		{
			return sortRow((DetailsViewNode)arg0, (DetailsViewNode)arg1);
		}
		
		/**
		 * Acts as a less-than test: for a folder "b" and a file "a", type 0 is less than 1, so the
		 * result is true; for files "abc" and "ABD", "ABC" sorts before "ABD", so the result is
		 * true.
		 */
		private final boolean sortRow (DetailsViewNode node1, DetailsViewNode node2)
		{
			int returnValue = 0;
			if (node1.getType() < node2.getType())
				returnValue = -1;
			else if (node1.getType() > node2.getType())
				returnValue = 1;

			if (returnValue != 0)
			{
				if (returnValue >= 0)
					return false;
				return true;
			}
			if ( compareField (node1.getName(), node2.getName()) < 0)
				return true;
			return false;
		}
		
		private int compareField (String string1, String string2)
		{
			int result = string1.toUpperCase().compareTo (string2.toUpperCase());
			if (result < 0)
				return -1;
			else if (result > 0)
				return 1;
			return 0;
		}
	}
	
	public DetailsViewTable()
	{
		super (new DetailsViewTableModel());

		setColumnSelectionAllowed (false);
		setRowSelectionAllowed (true);
		setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setShowGrid (false);
		setRowHeight (15);
		// Columns are found by their header text, so these keys must match the names from
		// DetailsViewTableModel.getColumnName.
		getColumn(FileSystem.getString ("KEY_DETAILS_NAME")).setCellRenderer (new DetailsViewTableNameCellRenderer()); 
		getColumn(FileSystem.getString ("KEY_DETAILS_SIZE")).setCellRenderer (new DetailsViewTableSizeCellRenderer());
		getColumn(FileSystem.getString ("KEY_DETAILS_MODIFIED")).setCellRenderer (new DetailsViewTableModifiedCellRenderer()); 
		getColumn(FileSystem.getString ("KEY_DETAILS_ATTRIBUTES")).setCellRenderer (new DetailsViewTableAttributesCellRenderer()); 
	}
	
	/**
	 * Assigned right after the super constructor runs, so it holds the model passed to it there.
	 */
	private DetailsViewTableModel model = (DetailsViewTableModel)getModel();	
	
	public void addNode (DetailsViewNode node)
	{
		model.addNode (node);
	}

	public DetailsViewNode getSelectedNode ()
	{
		return model.getNodeAt(getSelectedRow());
	}

	public DetailsViewNode getNodeAt (int index)
	{
		return model.getNodeAt (index);
	}
	
	public void addTableModelListener (TableModelListener l)
	{
		model.addTableModelListener (l);
	}

	public void removeSelectedNodeList ()
	{
		// Removing from the highest index down keeps the lower indexes valid; for selection {1,
		// 3}, row 3 goes first and then row 1.
		int[] selRows = getSelectedRows();
		if (selRows == null)
			return;

		for (int i = selRows.length - 1; i >= 0; i--)
		{
			model.removeNodeAt(selRows[i]);
		}
		repaint();
	}
	
	public void removeAllNodes ()
	{
		model.removeAllNodes();
		repaint();
	}
	
	
	public void sort()
	{
		// Sorts the model's vector in place through the VectorArray adapter, so rows change
		// position, and then only repaints.
		Vector dataVector = model.getDataVector();
		VectorArray va = new VectorArray (dataVector);
		Sorting.sort(va, new SortPredicate());
		repaint();
	}
}
