package com.novell.application.console.snapin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
	A JPopupMenu subclass that moves the popup menu left or up when it
	would otherwise run off the screen.
*/
public class JPopupMenuPlus extends JPopupMenu
{
	public void show(Component invoker, int x, int y)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension p = getSize();
		if (p.width == 0)
			p = getPreferredSize();
		getParent();

		Point p1 = new Point(x, y);
		// With no invoker, x and y are treated as screen coordinates.
		if (invoker != null)
			SwingUtilities.convertPointToScreen(p1, invoker);
		else
			p1 = new Point(x,y);

		// Example: a 150-wide popup at screen x 950 on a 1024 screen reaches 1100. x is reduced by
		// 150, so the popup ends at the point instead.
		if (p1.x + p.width >= screenSize.width)
			x = x - p.width;
		if (p1.y + p.height >= screenSize.height)
			y = y - p.height;

		super.show(invoker, x, y);
	}
}
