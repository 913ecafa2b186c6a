/*
 * Draws attribute tree nodes with the default tree look, but uses the icon kept in an
 * InventoryNode's label when it has one.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a node of the attribute tree with its own icon.
 */
class InvTreeCellRenderer extends DefaultTreeCellRenderer
{
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
												  boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// Other values, and nodes whose label has no icon, keep the leaf or folder icon set by the
		// super call.
		if (value instanceof InventoryNode && ((InventoryNode) value).label.getIcon() != null)
			setIcon(((InventoryNode) value).label.getIcon());
		return this;
	}
}
