package com.novell.application.install.server;

import com.novell.application.install.util.ToolKit;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each time zone of the time zone list by its description, in the install's font.
 */
class TZListCellRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		setFont(ToolKit.getDefaultToolKit().getFont());
		return this;
	}
}
