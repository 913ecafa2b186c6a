package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Shows one image, centered, in a panel of the given size (nothing for no image).
 */
class IconPanel extends JPanel
{
	private Image image;

	IconPanel(Image image, int width, int height)
	{
		this.image = image;
		setPreferredSize(new Dimension(width, height));
	}

	void setImage(Image image)
	{
		this.image = image;
		repaint();
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (image != null)
			g.drawImage(image, (getWidth() - image.getWidth(this)) / 2, (getHeight() - image.getHeight(this)) / 2, this);
	}
}
