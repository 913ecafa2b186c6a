package com.novell.admin.rbs.snapins;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the components AssociationTableModel hands out as cells (labels, the inherit check box)
 * in the table's selection colours.
 */
class AssociationTableCellRenderer implements TableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		JComponent c = (JComponent)value;
		c.setOpaque(true);
		c.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		c.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return c;
	}
}
