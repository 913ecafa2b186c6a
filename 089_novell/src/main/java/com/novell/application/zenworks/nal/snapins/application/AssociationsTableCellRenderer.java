package com.novell.application.zenworks.nal.snapins.application;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a flag of an association as a tick (empty when it is off) and the name in the last
 * column. Force cache shows nothing for an application that can't run disconnected.
 */
class AssociationsTableCellRenderer extends DefaultTableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof AssociationsNode)
		{
			AssociationsNode node = (AssociationsNode) value;
			int col = table.convertColumnIndexToModel(column);
			boolean[] flags = { node.isForceRun(), node.isAppLauncher(), node.isStartMenu(), node.isDesktop(),
				node.isSystemTray(), node.isStartBar(), node.isForceCache() && node.isDisconnectable() };
			setHorizontalAlignment(col < flags.length ? SwingConstants.CENTER : SwingConstants.LEFT);
			setText(col < flags.length ? (flags[col] ? "\u2713" : "") : node.getName());
		}
		return this;
	}
}
