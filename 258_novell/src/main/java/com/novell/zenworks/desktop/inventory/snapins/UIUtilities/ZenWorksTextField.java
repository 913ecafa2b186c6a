package com.novell.zenworks.desktop.inventory.snapins.UIUtilities;

import javax.swing.JTextField;

/**
 * A JTextField that carries an accessible name and description.
 */
public class ZenWorksTextField extends JTextField
{
	public ZenWorksTextField(String name, String description)
	{
		getAccessibleContext().setAccessibleName(name);
		getAccessibleContext().setAccessibleDescription(description);
	}
}
