package com.novell.beans.util;

import java.util.EventObject;

/**
 * An element was added to or removed from an NWCollection.
 */
public class NWCollectionEvent extends EventObject
{
    private Object element;

    public NWCollectionEvent(Object source, Object anElement)
    {
        super(source);
        element = anElement;
    }

    /**
     * @return the element added or removed (an entry, or the name of a removed one)
     */
    public Object getElement()
    {
        return element;
    }
}
