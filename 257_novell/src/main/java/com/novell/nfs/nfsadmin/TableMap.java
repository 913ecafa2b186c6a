package com.novell.nfs.nfsadmin;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

/**
 * A table model that shows another (DefaultTableModel) model unchanged and passes its changes on;
 * TableSorter orders the rows on top of it. getModel() gives the model below, whose row numbers
 * are those of the data, not of the view.
 */
public class TableMap extends AbstractTableModel implements TableModelListener
{
	protected DefaultTableModel model;

	public DefaultTableModel getModel()
	{
		return model;
	}

	public void setModel(DefaultTableModel model)
	{
		if (this.model != null)
			this.model.removeTableModelListener(this);
		this.model = model;
		model.addTableModelListener(this);
	}

	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, row, column);
	}

	public int getRowCount()
	{
		return model == null ? 0 : model.getRowCount();
	}

	public int getColumnCount()
	{
		return model == null ? 0 : model.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column)
	{
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return model.isCellEditable(row, column);
	}

	public void tableChanged(TableModelEvent e)
	{
		fireTableChanged(new TableModelEvent(this));
	}
}
