package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.application.console.widgets.NListNode;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Draws the nodes of a read-only list (text and icon) without showing a selection or focus.
 */
public class NListRendererNoSelect extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, false, false);
		if (value instanceof NListNode)
		{
			setText(((NListNode) value).getText());
			setIcon(((NListNode) value).getIcon());
		}
		return this;
	}
}
