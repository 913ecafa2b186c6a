package com.novell.beans.util;

/**
 * The error a bean reports to its caller. The message says what failed; the error message tells
 * why, from the exception underneath when there is one.
 */
public class NWBeanException extends Exception
{
    private Throwable rootException;

    public NWBeanException()
    {
        super();
    }

    public NWBeanException(String message)
    {
        super(message);
    }

    public NWBeanException(String message, Throwable root)
    {
        super(message);
        rootException = root;
    }

    /**
     * @return the exception underneath, or null
     */
    public Throwable getRootException()
    {
        return rootException;
    }

    /**
     * @return the text of the exception underneath, or "" when there is none
     */
    public String getErrorMessage()
    {
        if (rootException == null)
            return "";
        return rootException.toString();
    }
}
