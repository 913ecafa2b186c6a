package com.novell.admin.fssnapins;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Deletor column of the deleted files view. One label instance renders every cell, so the colours and opacity are reset on each
 * call.
 */
class DeletedFileTableDeletorCellRenderer extends JLabel implements TableCellRenderer
{
	public DeletedFileTableDeletorCellRenderer()
	{
		super();
		setHorizontalAlignment (JLabel.LEFT);
	}

	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JLabel label = (JLabel)value;
		// The value is the JLabel the model builds for the column.
		setText (label == null ? "" : " " + label.getText() + " ");
		setOpaque (true);
		if (isSelected)
		{
			setForeground (UIManager.getColor ("List.selectionForeground"));
			setBackground (UIManager.getColor ("List.selectionBackground"));
		}
		else
		{
			setForeground (UIManager.getColor ("List.foreground"));
			setBackground (UIManager.getColor ("List.background"));
		}
		return this;
	}
}
