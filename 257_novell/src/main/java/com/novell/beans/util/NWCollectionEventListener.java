package com.novell.beans.util;

import java.util.EventListener;

/**
 * Told of the elements added to or removed from an NWCollection.
 */
public interface NWCollectionEventListener extends EventListener
{
    void elementAdded(NWCollectionEvent evt);

    void elementRemoved(NWCollectionEvent evt);
}
