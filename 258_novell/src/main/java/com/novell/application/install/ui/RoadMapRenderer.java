package com.novell.application.install.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the wizard's road map: each step by name, greyed out when it is
 * disabled and in bold once it has been viewed.
 */
public class RoadMapRenderer extends DefaultTreeCellRenderer
{
	public RoadMapRenderer()
	{
		super();
		setLeafIcon(null);
		setOpenIcon(null);
		setClosedIcon(null);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
		boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		Object user = (value instanceof DefaultMutableTreeNode)
			? ((DefaultMutableTreeNode) value).getUserObject() : value;
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (user instanceof RoadMapTreeData)
		{
			RoadMapTreeData data = (RoadMapTreeData) user;
			setText(data.getAlias() != null ? data.getAlias() : data.getName());
			setEnabled(!data.disabled());
			Font f = tree.getFont();
			if (f != null)
				setFont(data.viewed() ? f.deriveFont(Font.BOLD) : f.deriveFont(Font.PLAIN));
		}
		return this;
	}
}
