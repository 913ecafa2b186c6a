package com.novell.application.install.ui;

import javax.swing.JCheckBox;

/**
 * A check box that knows the row (item index) it stands for.
 */
public class FeCheckbox extends JCheckBox
{
	// row this checkbox belongs to
	int row;

	public FeCheckbox(String label, boolean state, int row)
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
