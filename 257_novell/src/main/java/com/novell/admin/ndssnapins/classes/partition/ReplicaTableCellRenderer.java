package com.novell.admin.ndssnapins.classes.partition;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the cells of the replica tables. ReplicaTableModel gives each cell as a JLabel (text and
 * icon); the label is drawn with the table's selection colours. Other values are drawn as text.
 */
class ReplicaTableCellRenderer extends DefaultTableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		if (!(value instanceof JLabel))
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		JLabel label = (JLabel) value;
		label.setOpaque(true);
		label.setFont(table.getFont());
		label.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		label.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return label;
	}
}
