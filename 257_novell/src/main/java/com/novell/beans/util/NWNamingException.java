package com.novell.beans.util;

/**
 * A naming (JNDI) operation of a bean failed. Unchecked: callers may let it pass undeclared.
 */
public class NWNamingException extends RuntimeException
{
    public NWNamingException(String message)
    {
        super(message);
    }

    public NWNamingException(String message, Throwable root)
    {
        super(message, root);
    }
}
