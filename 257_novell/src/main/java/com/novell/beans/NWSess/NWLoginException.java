package com.novell.beans.NWSess;

import com.novell.beans.util.NWBeanException;

/**
 * A login or logout of the session bean failed.
 */
public class NWLoginException extends NWBeanException
{
    public NWLoginException(String message)
    {
        super(message);
    }
}
