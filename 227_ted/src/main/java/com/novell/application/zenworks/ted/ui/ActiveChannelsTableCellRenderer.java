package com.novell.application.zenworks.ted.ui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the cells of an ActiveChannelsTable, which its model hands over as components (the
 * active check box and the channel label), in the table's selection colours.
 */
class ActiveChannelsTableCellRenderer implements TableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		JComponent cell = (JComponent)value;
		cell.setOpaque(true);
		cell.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		cell.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return cell;
	}
}
