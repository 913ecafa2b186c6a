package com.novell.application.install.ui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders a tree of NITreeData nodes: the data's name with its icon (the
 * expanded icon when the node is expanded) and its tool tip.
 */
public class NITreeCellRenderer extends DefaultTreeCellRenderer
{
	public NITreeCellRenderer()
	{
		super();
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
		boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		Object user = (value instanceof DefaultMutableTreeNode)
			? ((DefaultMutableTreeNode) value).getUserObject() : value;
		if (!(user instanceof NITreeData))
			return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		NITreeData data = (NITreeData) user;
		super.getTreeCellRendererComponent(tree, data.getName(), selected, expanded, leaf, row, hasFocus);
		ImageIcon icon = (expanded && data.getExpandedIcon() != null) ? data.getExpandedIcon() : data.getIcon();
		if (icon != null)
			setIcon(icon);
		setToolTipText(data.getToolTip());
		return this;
	}
}
