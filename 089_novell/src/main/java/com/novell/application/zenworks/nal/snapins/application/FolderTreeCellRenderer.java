package com.novell.application.zenworks.nal.snapins.application;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows the root and folders of a folder tree with folder icons, empty ones too, and applications
 * as leaves.
 */
public class FolderTreeCellRenderer extends DefaultTreeCellRenderer
{
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof FolderTreeNode && ((FolderTreeNode) value).getType() != 2)
			setIcon(expanded ? getOpenIcon() : getClosedIcon());
		return this;
	}
}
