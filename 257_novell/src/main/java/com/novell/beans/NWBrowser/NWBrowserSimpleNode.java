package com.novell.beans.NWBrowser;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * The tree node of an NWBrowser that shows one NWBrowserNode (its user object). Its children are
 * read from the NWBrowserNode when first asked for, and again after invalidateChildList.
 */
class NWBrowserSimpleNode extends DefaultMutableTreeNode
{
    private NWBrowser browser;
    private boolean childrenLoaded = false;

    NWBrowserSimpleNode(NWBrowser aBrowser, NWBrowserNode aNode)
    {
        super(aNode);
        browser = aBrowser;
        aNode.setTreeObject(this);
    }

    String getDisplayString()
    {
        return ((NWBrowserNode) getUserObject()).getDisplayString();
    }

    /**
     * Drops the children, so the next request reads them again from the NWBrowserNode.
     */
    void invalidateChildList()
    {
        super.removeAllChildren();
        childrenLoaded = false;
    }

    private void loadChildren()
    {
        if (childrenLoaded)
            return;
        childrenLoaded = true;
        Vector childNodes = ((NWBrowserNode) getUserObject()).getChildNodes();
        if (childNodes == null)
            return;
        for (int i = 0; i < childNodes.size(); i++)
            super.insert(new NWBrowserSimpleNode(browser, (NWBrowserNode) childNodes.elementAt(i)), super.getChildCount());
    }

    public boolean isLeaf()
    {
        return ((NWBrowserNode) getUserObject()).isLeaf();
    }

    public int getChildCount()
    {
        loadChildren();
        return super.getChildCount();
    }

    public TreeNode getChildAt(int index)
    {
        loadChildren();
        return super.getChildAt(index);
    }

    public int getIndex(TreeNode aChild)
    {
        loadChildren();
        return super.getIndex(aChild);
    }

    public Enumeration children()
    {
        loadChildren();
        return super.children();
    }

    public void insert(MutableTreeNode newChild, int childIndex)
    {
        loadChildren();
        super.insert(newChild, childIndex);
    }

    public String toString()
    {
        return getDisplayString();
    }
}
