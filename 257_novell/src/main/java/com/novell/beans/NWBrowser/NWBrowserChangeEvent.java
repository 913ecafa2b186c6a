package com.novell.beans.NWBrowser;

import java.util.EventObject;

/**
 * Nodes of an NWBrowser were added, removed, selected, expanded or collapsed.
 */
public class NWBrowserChangeEvent extends EventObject
{
    private NWBrowserNode[] nodes;

    public NWBrowserChangeEvent(Object source, NWBrowserNode aNode)
    {
        this(source, new NWBrowserNode[] { aNode });
    }

    public NWBrowserChangeEvent(Object source, NWBrowserNode[] someNodes)
    {
        super(source);
        nodes = someNodes;
    }

    /**
     * @return the (first) node concerned
     */
    public NWBrowserNode getNode()
    {
        return ((nodes == null) || (nodes.length == 0)) ? null : nodes[0];
    }

    /**
     * @return the nodes concerned
     */
    public NWBrowserNode[] getNodes()
    {
        return nodes;
    }
}
