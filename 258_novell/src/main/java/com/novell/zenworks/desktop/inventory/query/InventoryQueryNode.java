package com.novell.zenworks.desktop.inventory.query;

import javax.swing.ImageIcon;

/**
 * A node of the attribute tree that stands for an inventory class: expanding it reads the
 * class's attributes from the database.
 */
public class InventoryQueryNode extends InventoryNode
{
	public InventoryQueryNode(String text, ImageIcon icon, String className)
	{
		super(text, icon, className);
	}
}
