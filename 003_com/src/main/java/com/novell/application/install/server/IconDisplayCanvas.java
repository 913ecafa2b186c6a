/*
 * Paints one image at the top-left of a canvas whose size is fixed at construction; a null image
 * paints nothing.
 */
package com.novell.application.install.server;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class IconDisplayCanvas extends Canvas
{
	Image vImage = null;

	public IconDisplayCanvas( Image inImage, Dimension size)
	{
		vImage = inImage;
		this.setSize(size);
	}

	public void paint(Graphics g)
	{
		if (vImage != null)
		{
			g.drawImage( vImage, 0, 0, this);
		}
	}
}
