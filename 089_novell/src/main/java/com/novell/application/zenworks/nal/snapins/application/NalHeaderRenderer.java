package com.novell.application.zenworks.nal.snapins.application;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table column header showing an icon, with the column name as its tool tip (and as its text
 * when there is no icon).
 */
class NalHeaderRenderer extends DefaultTableCellRenderer
{
	private final Icon icon;

	public NalHeaderRenderer(Icon icon)
	{
		this.icon = icon;
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		setIcon(icon);
		setText(icon == null && value != null ? value.toString() : "");
		setToolTipText(value == null ? null : value.toString());
		return this;
	}
}
