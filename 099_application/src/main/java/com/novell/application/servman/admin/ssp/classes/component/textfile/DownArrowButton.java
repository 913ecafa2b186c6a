/*
 * Icon button held at 20 by 20 pixels, since its minimum size returns the same dimension as its
 * preferred size.
 */
package com.novell.application.servman.admin.ssp.classes.component.textfile;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class DownArrowButton extends JButton
{
	public Dimension getPreferredSize()
	{
		return new Dimension(20,20);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	DownArrowButton(ImageIcon image)
	{
		super(image);
	}
}
