package com.novell.zenworks.desktop.inventory.snapins.UIUtilities;

import javax.swing.JComboBox;

/**
 * A JComboBox that carries an accessible name and description.
 */
public class ZenWorksComboBox extends JComboBox
{
	public ZenWorksComboBox(Object[] items, String name, String description)
	{
		super(items);
		getAccessibleContext().setAccessibleName(name);
		getAccessibleContext().setAccessibleDescription(description);
	}
}
