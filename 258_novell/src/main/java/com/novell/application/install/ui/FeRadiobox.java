package com.novell.application.install.ui;

import javax.swing.JRadioButton;

/**
 * A radio button that knows the row (item index) it stands for.
 */
public class FeRadiobox extends JRadioButton
{
	// row this radio button belongs to
	int row;

	public FeRadiobox(String label, boolean state, int row)
	{
		super(label, state);
		this.row = row;
		setOpaque(false);
	}

	public int getRow()
	{
		return row;
	}
}
