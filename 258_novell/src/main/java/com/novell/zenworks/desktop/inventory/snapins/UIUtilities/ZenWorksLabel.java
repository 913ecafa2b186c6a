package com.novell.zenworks.desktop.inventory.snapins.UIUtilities;

import javax.swing.JLabel;

/**
 * A JLabel that carries an accessible name and description.
 */
public class ZenWorksLabel extends JLabel
{
	public ZenWorksLabel(String name, String description)
	{
		getAccessibleContext().setAccessibleName(name);
		getAccessibleContext().setAccessibleDescription(description);
	}
}
