package com.novell.zenworks.desktop.inventory.query;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Shows the items of a combo box of the query rows: a JLabel item with its text and icon, any
 * other item as its text.
 */
class CBRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
												  boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, CBSelectionManager.text(value), index, isSelected, cellHasFocus);
		if (value instanceof JLabel)
			setIcon(((JLabel) value).getIcon());
		return this;
	}
}
