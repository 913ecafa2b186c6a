package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * A table column header showing an icon (set with setIcon) beside the column's name, with the
 * look of the table's other headers.
 */
public class IconTextTableHeaderRenderer extends JLabel implements TableCellRenderer
{
	public IconTextTableHeaderRenderer()
	{
		setHorizontalAlignment(CENTER);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		if (table != null && table.getTableHeader() != null)
		{
			setForeground(table.getTableHeader().getForeground());
			setBackground(table.getTableHeader().getBackground());
			setFont(table.getTableHeader().getFont());
		}
		setText(value == null ? "" : value.toString());
		return this;
	}
}
