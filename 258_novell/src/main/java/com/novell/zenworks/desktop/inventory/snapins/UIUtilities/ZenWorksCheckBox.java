package com.novell.zenworks.desktop.inventory.snapins.UIUtilities;

import javax.swing.JCheckBox;

/**
 * A JCheckBox that carries an accessible name and description.
 */
public class ZenWorksCheckBox extends JCheckBox
{
	public ZenWorksCheckBox(String name, String description)
	{
		getAccessibleContext().setAccessibleName(name);
		getAccessibleContext().setAccessibleDescription(description);
	}
}
