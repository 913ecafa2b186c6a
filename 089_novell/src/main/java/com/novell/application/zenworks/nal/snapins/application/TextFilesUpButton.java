package com.novell.application.zenworks.nal.snapins.application;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Arrow button with a fixed preferred size.
 */
final class
TextFilesUpButton
extends JButton
{

	TextFilesUpButton(Icon icon)
	{
		super(icon);
	}

	/**
	 * A fixed 15 by 12 size keeps the arrow button small.
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(15, 12);
	}
}
