package com.novell.beans.NWBrowser;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * The data of an NWBrowser's tree: NWBrowserSimpleNodes, a node being a leaf when its
 * NWBrowserNode says so.
 */
class NWBrowserTreeModel extends DefaultTreeModel
{
    NWBrowserTreeModel(TreeNode aRoot)
    {
        super(aRoot);
    }
}
