/*
 * Draws tree cells by letting the base check-node renderer set up the cell, then, for
 * ZFSServerCheckTreeNode values, swapping in the node's own icon and bolding nodes whose parent's
 * component key is "root".
 */
package com.novell.application.installwizard.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;

public class ZFSServerCheckTreeNodeRenderer extends CheckTreeNodeRenderer {

	public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus) {

		// Runs first so the icon and font set below override whatever the base renderer chose for
		// this row.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		if (value instanceof ZFSServerCheckTreeNode)
		{
			ZFSServerCheckTreeNode node = (ZFSServerCheckTreeNode)value;
			label.setIcon(node.getIcon());

			TreeNode parentNode = node.getParent();

			// nodes directly under the root are shown in bold.
			if ((parentNode instanceof CheckTreeNode) && ((CheckTreeNode) parentNode).getComponentKey().equals("root"))
			{
				label.setFont(label.getFont().deriveFont(Font.BOLD));
			}
		}

		// The renderer itself is returned; its label carries this row's settings.
		return this;
	}
}
