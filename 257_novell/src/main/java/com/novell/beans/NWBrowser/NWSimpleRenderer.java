package com.novell.beans.NWBrowser;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a node of an NWBrowser: its text, its icon (when the NWBrowserNode has one) and its tool
 * tip.
 */
class NWSimpleRenderer extends DefaultTreeCellRenderer
{
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof NWBrowserSimpleNode)
        {
            NWBrowserNode node = (NWBrowserNode) ((NWBrowserSimpleNode) value).getUserObject();
            if (node.getIcon() != null)
                setIcon(node.getIcon());
            setToolTipText(node.getToolTipText());
        }
        return this;
    }
}
