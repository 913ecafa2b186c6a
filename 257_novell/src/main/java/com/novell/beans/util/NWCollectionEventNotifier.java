package com.novell.beans.util;

/**
 * A collection that tells listeners of its added and removed elements.
 */
public interface NWCollectionEventNotifier
{
    void addNWCollectionEventListener(NWCollectionEventListener l);

    void removeNWCollectionEventListener(NWCollectionEventListener l);
}
