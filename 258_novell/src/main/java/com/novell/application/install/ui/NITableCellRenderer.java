package com.novell.application.install.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the installed-products table: the first column shows the
 * product's description and the second its version, taken from the model
 * by row (the columns need no model index of their own).
 */
public class NITableCellRenderer extends DefaultTableCellRenderer
{
	private NITableModel model;

	public NITableCellRenderer(NITableModel model)
	{
		this.model = model;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column)
	{
		String text = (column == 0) ? model.getDesc(row) : model.getVersion(row);
		Component c = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
		if (table.getFont() != null)
			c.setFont(table.getFont());
		return c;
	}
}
