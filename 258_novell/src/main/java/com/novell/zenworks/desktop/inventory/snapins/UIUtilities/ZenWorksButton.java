package com.novell.zenworks.desktop.inventory.snapins.UIUtilities;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A JButton that carries an accessible name and description.
 */
public class ZenWorksButton extends JButton
{
	public ZenWorksButton(Icon icon, String name, String description)
	{
		super(icon);
		getAccessibleContext().setAccessibleName(name);
		getAccessibleContext().setAccessibleDescription(description);
	}
}
