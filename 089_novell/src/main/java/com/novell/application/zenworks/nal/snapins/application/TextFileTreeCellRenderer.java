package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALCommonUI;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a file node by its name and a change by its kind (the texts of the edit dialog's
 * modification list) and its text.
 */
class TextFileTreeCellRenderer extends DefaultTreeCellRenderer
{
	private static final String[] KINDS = { "ADD_TEXT", "ADD_TEXT", "DELETE_TEXT", "FIND_AND_REPLACE" };

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof TextFileTreeNode && ((TextFileTreeNode) value).getType() == 21)
		{
			TextFileTreeNode node = (TextFileTreeNode) value;
			int subType = node.getSubType();
			if (subType >= 1 && subType <= 4)
				setText(NALCommonUI.getString(KINDS[subType - 1]) + ": " + node.getString()
					+ (subType == 4 ? " -> " + node.getNewString() : ""));
		}
		return this;
	}
}
