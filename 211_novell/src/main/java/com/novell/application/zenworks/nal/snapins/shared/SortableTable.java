/*
 * A JTable base class that sorts when a header is single-clicked. It listens to its own header,
 * keeps one sort direction per model column, flips that direction on each click, and passes the
 * column and new direction to the subclass's sortByColumn. A subclass must call
 * addSortColumnListeners once its columns exist; header clicks are not handled before that call.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.table.TableModel;

//=============================================================================
// SortableTable
//=============================================================================
public abstract class SortableTable extends JTable
	implements MouseListener
{
	/**
	 * Values passed as the ascending flag of sortByColumn.
	 */
	public static final boolean ASCENDING = true;
	public static final boolean DESCENDING = false;

	// whether table columns are sorted ascending (true) or descending (false)
	boolean[] colSortOrder;

	//-------------------------------------------------------------------------
	public SortableTable(TableModel tableModel)
	{
		super(tableModel);
	}

	//-------------------------------------------------------------------------
	// invoke this method after you construct the SortableTable
	protected void addSortColumnListeners()
	{
		// The array length is fixed here from the current column count; columns added later have
		// no entry.
		getTableHeader().addMouseListener(this);

		// set the default column sort order
		colSortOrder = new boolean[getColumnCount()];
		// Every column starts descending, so the first click flips it and sorts ascending.
		for (int i = 0;  i < colSortOrder.length;  ++i)
			colSortOrder[i] = SortableTable.DESCENDING;
	}

	//-------------------------------------------------------------------------
	abstract public void sortByColumn(int column, boolean ascending);

	//-------------------------------------------------------------------------
	public void mouseEntered(MouseEvent e)
	{
	}
	
	//-------------------------------------------------------------------------
	public void mouseExited(MouseEvent e)
	{
	}
	
	//-------------------------------------------------------------------------
	public void mousePressed(MouseEvent e)
	{
	}
	
	//-------------------------------------------------------------------------
	public void mouseReleased(MouseEvent e)
	{
	}
	
	//-------------------------------------------------------------------------
	public void mouseClicked(MouseEvent e)
	{
		// Double clicks are ignored; only a single click changes the order.
		if (e.getClickCount() == 1)
		{
			// The header position is turned into a model column index, which stays correct if
			// columns are moved; -1 means the click hit no column.
			int col = convertColumnIndexToModel(getColumnModel()
				.getColumnIndexAtX(e.getX()));
			if (col != -1)
			{	// reverse the current sort order
				// Each click on a column toggles only that column: ascending, then descending, and
				// so on.
				colSortOrder[col] = !colSortOrder[col];
				sortByColumn(col, colSortOrder[col]);
			}
		}
	}
}
