package com.novell.application.ServletGateway;

import java.io.Serializable;

/**
 * A key and its value, as handed out and taken in by SGHashtable.
 */
public class SGAssociation implements Serializable
{
    private Object key;
    private Object value;

    public SGAssociation(Object key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    public Object getKey()
    {
        return key;
    }

    public Object getValue()
    {
        return value;
    }
}
