/*
 * An unchecked Error whose message is fixed at construction as a class name or label, followed by
 * ": InternalError " and a numeric code.
 */
package com.novell.application.zenworks.exceptions;

public class ZenError
    extends Error
{
    private String error;

    public ZenError(int i,Class class1)
    {
        error = new String(class1.getName() + ": InternalError " + i);
    }

    public ZenError(int i,String s)
    {
        error = new String(s + ": InternalError " + i);
    }

    public String getMessage()
    {
        return error;
    }
}
