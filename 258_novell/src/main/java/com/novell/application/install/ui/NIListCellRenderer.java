/*
 * Draws list cells with the default renderer: an NITreeData value shows its name, its icon where
 * it has one, and its tool tip; any other value is drawn unchanged.
 */
package com.novell.application.install.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders a list of NITreeData items: the data's name with its icon.
 */
public class NIListCellRenderer extends DefaultListCellRenderer
{
	public NIListCellRenderer()
	{
		super();
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
		boolean isSelected, boolean cellHasFocus)
	{
		if (!(value instanceof NITreeData))
			return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		NITreeData data = (NITreeData) value;
		// Passing the name rather than the data makes the default renderer set the text and
		// selection colours on this same component.
		super.getListCellRendererComponent(list, data.getName(), index, isSelected, cellHasFocus);
		if (data.getIcon() != null)
			setIcon(data.getIcon());
		setToolTipText(data.getToolTip());
		return this;
	}
}
