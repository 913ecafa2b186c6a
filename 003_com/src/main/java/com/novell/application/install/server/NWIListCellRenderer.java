/*
 * Renders each list entry as its number, centred, taking the Integer held by an NITreeData. The
 * selection state recorded during configuration is read back in paint to pick the colours.
 */
package com.novell.application.install.server;

import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

class NWIListCellRenderer extends JLabel implements ListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Throws ClassCastException for a value that is not an NITreeData, or for one whose user
		// object is not an Integer. A null user object fails at intValue.
		NITreeData under = (NITreeData) value;
		Integer num = (Integer) under.getUserObject();

		ToolKit tk = new ToolKit();
		setFont(tk.getFont());

		int no = num.intValue();

		String data = String.valueOf(no);

		setText(data);
		setHorizontalAlignment(SwingConstants.CENTER);
		selected = isSelected;
		return this;
	}

	public void paint(Graphics g)
	{
		if(selected)
		{
			g.setColor(SystemColor.activeCaption);
			setForeground(Color.white);
		}
		else
		{
			setForeground(Color.black);
			g.setColor(Color.white);
		}

		g.fillRect(0, 0, getWidth() + 5, getHeight() - 1);
		super.paint(g);
	}

	/**
	 * Static, so one flag is shared by every instance; paint depends on the most recent configure
	 * call.
	 */
	protected static boolean selected;
}
