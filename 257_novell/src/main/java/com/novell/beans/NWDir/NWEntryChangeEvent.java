package com.novell.beans.NWDir;

import java.util.EventObject;

/**
 * A value of an entry's field changed, or a child of the entry was added, removed or moved.
 */
public class NWEntryChangeEvent extends EventObject
{
    private String name;

    public NWEntryChangeEvent(Object source, String aName)
    {
        super(source);
        name = aName;
    }

    /**
     * @return the name of the field, or of the child, concerned
     */
    public String getName()
    {
        return name;
    }
}
