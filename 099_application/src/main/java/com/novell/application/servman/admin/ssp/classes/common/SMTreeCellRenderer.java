package com.novell.application.servman.admin.ssp.classes.common;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a node of the package editor's trees with its own icon, where it has one.
 */
public class SMTreeCellRenderer extends DefaultTreeCellRenderer
{
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
		boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (value instanceof SMTreeNode && ((SMTreeNode) value).getIcon() != null)
			setIcon(((SMTreeNode) value).getIcon());
		return this;
	}
}
