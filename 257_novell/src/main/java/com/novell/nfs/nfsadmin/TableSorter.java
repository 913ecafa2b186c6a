package com.novell.nfs.nfsadmin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Shows the rows of a DefaultTableModel ordered by one column (ascending, then descending on the
 * next click of the same column header). Rows given to getValueAt, setValueAt and removeRow are
 * view rows.
 */
public class TableSorter extends TableMap
{
	private int[] indexes = new int[0];
	private int sortColumn = -1;
	private boolean ascending = true;
	private final Collator collator = Collator.getInstance();

	public TableSorter(DefaultTableModel model)
	{
		setModel(model);
	}

	public void setModel(DefaultTableModel model)
	{
		super.setModel(model);
		reallocateIndexes();
	}

	private void reallocateIndexes()
	{
		int rows = model.getRowCount();
		indexes = new int[rows];
		for (int i = 0; i < rows; i++)
			indexes[i] = i;
		if (sortColumn >= 0 && sortColumn < model.getColumnCount())
			sort();
	}

	public void tableChanged(TableModelEvent e)
	{
		reallocateIndexes();
		super.tableChanged(e);
	}

	private int compare(int row1, int row2)
	{
		Object a = model.getValueAt(row1, sortColumn);
		Object b = model.getValueAt(row2, sortColumn);
		int result;
		if (a == null || b == null)
			result = a == null ? (b == null ? 0 : -1) : 1;
		else if (a instanceof Number && b instanceof Number)
			result = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		else
			result = collator.compare(a.toString(), b.toString());
		return ascending ? result : -result;
	}

	private void sort()
	{
		// insertion sort keeps equal rows in their data order
		for (int i = 1; i < indexes.length; i++)
		{
			int row = indexes[i];
			int j = i - 1;
			while (j >= 0 && compare(indexes[j], row) > 0)
			{
				indexes[j + 1] = indexes[j];
				j--;
			}
			indexes[j + 1] = row;
		}
	}

	public void sortByColumn(int column, boolean ascending)
	{
		this.sortColumn = column;
		this.ascending = ascending;
		reallocateIndexes();
		super.tableChanged(new TableModelEvent(this));
	}

	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(indexes[row], column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, indexes[row], column);
	}

	/** The data row shown at the view row. */
	public int modelIndex(int row)
	{
		return indexes[row];
	}

	/** Removes the data row shown at the view row. */
	public void removeRow(int row)
	{
		model.removeRow(indexes[row]);
	}

	/** Sorts by the column whose header is clicked; a second click reverses the order. */
	public void addMouseListenerToHeaderInTable(final JTable table)
	{
		table.setColumnSelectionAllowed(false);
		final JTableHeader header = table.getTableHeader();
		header.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
				int column = table.convertColumnIndexToModel(viewColumn);
				if (e.getClickCount() == 1 && column != -1)
					sortByColumn(column, column == sortColumn ? !ascending : true);
			}
		});
	}
}
