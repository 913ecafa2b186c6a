package com.novell.zenworks.desktop.inventory.snapins.UIUtilities;

import java.awt.LayoutManager;
import javax.swing.JPanel;

/**
 * A JPanel that carries an accessible name and description.
 */
public class ZenWorksPanel extends JPanel
{
	public ZenWorksPanel(LayoutManager layout, String name, String description)
	{
		super(layout);
		getAccessibleContext().setAccessibleName(name);
		getAccessibleContext().setAccessibleDescription(description);
	}
}
