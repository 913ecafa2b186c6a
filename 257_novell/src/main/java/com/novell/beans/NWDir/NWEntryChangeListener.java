package com.novell.beans.NWDir;

import java.util.EventListener;

/**
 * Told of the changes of an NWEntry: its field values and its children.
 */
public interface NWEntryChangeListener extends EventListener
{
    void valueChanged(NWEntryChangeEvent evt);

    void valueAdded(NWEntryChangeEvent evt);

    void valueRemoved(NWEntryChangeEvent evt);

    void childAdded(NWEntryChangeEvent evt);

    void childRemoved(NWEntryChangeEvent evt);

    void childMoved(NWEntryChangeEvent evt);
}
