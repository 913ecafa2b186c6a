package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the receiver tree of the manual-distribution wizard: the distributor at the root with the
 * distributor's icon, the receivers with the subscriber's icon.
 */
public class MDTreeCellRenderer extends DefaultTreeCellRenderer
{
	private final Icon distributorIcon = uicommon.getImageIcon("zentedDistributor2.gif");
	private final Icon subscriberIcon = uicommon.getImageIcon("zentedSubscriber2.gif");

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (value instanceof MDReceiverTreeNode)
		{
			Icon icon = ((MDReceiverTreeNode) value).getType() == 2 ? distributorIcon : subscriberIcon;
			if (icon != null)
				setIcon(icon);
		}
		return this;
	}
}
