package com.novell.application.console.util.objectentryselector;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that paints nothing, holding the place of a missing icon so names stay aligned.
 */
class EmptyIcon implements Icon
{
	private final int width;

	private final int height;

	EmptyIcon()
	{
		this(16, 16);
	}

	EmptyIcon(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
	}

	public int getIconWidth()
	{
		return width;
	}

	public int getIconHeight()
	{
		return height;
	}
}
