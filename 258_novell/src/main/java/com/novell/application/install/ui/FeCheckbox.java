package com.novell.application.install.ui;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;

public class FeCheckbox extends Checkbox
{
	// row this checkbox belongs to
	int row;

	public FeCheckbox(String label, CheckboxGroup group, boolean state, int x)
	{
		super(label, group, state);
		// x is stored as the row reported by getRow.
		row = x;
	}

	public int getRow()
	{
		return row;
	}

}
