package com.novell.application.zenworks.nal.snapins.application;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a file or directory row's name, target directory or source in the column of that name.
 */
class ApplicationFilesTableCellRenderer extends DefaultTableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof ApplicationFilesNode)
		{
			ApplicationFilesNode node = (ApplicationFilesNode) value;
			int col = table.convertColumnIndexToModel(column);
			setText(col == 0 ? node.getName() : col == 1 ? node.getTarget() : node.getSource());
		}
		return this;
	}
}
