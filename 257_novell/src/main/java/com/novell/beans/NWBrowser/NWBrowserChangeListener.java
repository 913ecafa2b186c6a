package com.novell.beans.NWBrowser;

import java.util.EventListener;

/**
 * Told of the changes of an NWBrowser's nodes.
 */
public interface NWBrowserChangeListener extends EventListener
{
    void nodesAdded(NWBrowserChangeEvent evt);

    void nodesRemoved(NWBrowserChangeEvent evt);

    void nodesSelected(NWBrowserChangeEvent evt);

    void nodeExpanded(NWBrowserChangeEvent evt);

    void nodeCollapsed(NWBrowserChangeEvent evt);
}
