package com.novell.beans.NWBrowser;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

/**
 * A node shown by an NWBrowser. Subclasses give its text and, when the browser first opens the
 * node, its children; the browser keeps the tree node that shows it as the node's tree object.
 */
public abstract class NWBrowserNode
{
    private transient Object treeObject;

    /**
     * @return the text the browser shows for this node
     */
    public abstract String getDisplayString();

    /**
     * @return the child nodes, read when the browser first opens this node (none by default)
     */
    public Vector getChildNodes()
    {
        return new Vector();
    }

    /**
     * @return true when the node can have no children
     */
    public boolean isLeaf()
    {
        return false;
    }

    /**
     * @return the icon shown before the text, or null for the look and feel's icon
     */
    public Icon getIcon()
    {
        return null;
    }

    /**
     * @return the tool tip of the node, or null
     */
    public String getToolTipText()
    {
        return null;
    }

    /**
     * @return the tree node that shows this node, or null while the node isn't in a browser
     */
    public Object getTreeObject()
    {
        return treeObject;
    }

    void setTreeObject(Object aTreeObject)
    {
        treeObject = aTreeObject;
    }

    /**
     * @return the child whose text is aName (case ignored), or null
     */
    public NWBrowserNode getChild(String aName)
    {
        if (!(treeObject instanceof NWBrowserSimpleNode))
            return null;
        for (Enumeration e = ((NWBrowserSimpleNode) treeObject).children(); e.hasMoreElements(); )
        {
            NWBrowserSimpleNode sn = (NWBrowserSimpleNode) e.nextElement();
            if (sn.getDisplayString().equalsIgnoreCase(aName))
                return (NWBrowserNode) sn.getUserObject();
        }
        return null;
    }

    public String toString()
    {
        return getDisplayString();
    }
}
