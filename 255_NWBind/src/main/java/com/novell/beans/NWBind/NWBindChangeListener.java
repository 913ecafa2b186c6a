package com.novell.beans.NWBind;

import java.util.EventListener;

/**
 * Told of the changes of an NWBind bean.
 */
public interface NWBindChangeListener extends EventListener
{
    /** An entry was added under the event's source entry. */
    void entryAdded(NWBindChangeEvent evt);

    /** An entry was deleted from under the event's source entry. */
    void entryDeleted(NWBindChangeEvent evt);

    /** The bean now shows another name (the event's object name): views should reload. */
    void refreshViews(NWBindChangeEvent evt);
}
