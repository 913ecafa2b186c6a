package com.novell.application.console.snapin;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A toolbar button that does not take the keyboard focus.
 */
public class NonFocusButton extends JButton
{
	public NonFocusButton()
	{
		super();
		setFocusPainted(false);
	}

	public NonFocusButton(Icon icon)
	{
		super(icon);
		setFocusPainted(false);
	}

	public boolean isFocusTraversable()
	{
		return false;
	}
}
