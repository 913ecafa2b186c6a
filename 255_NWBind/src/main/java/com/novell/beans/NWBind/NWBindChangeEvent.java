package com.novell.beans.NWBind;

import java.util.EventObject;

/**
 * An entry was added to or removed from a bindery, or the bean was pointed at another name.
 */
public class NWBindChangeEvent extends EventObject
{
    private String name;

    public NWBindChangeEvent(Object source, String aName)
    {
        super(source);
        name = aName;
    }

    /**
     * @return the name of the entry added or removed, or the bean's new full name
     */
    public String getObjectName()
    {
        return name;
    }
}
