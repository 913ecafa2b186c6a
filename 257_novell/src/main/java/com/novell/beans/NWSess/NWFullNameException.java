package com.novell.beans.NWSess;

import com.novell.beans.util.NWBeanException;

/**
 * A full name given to the session bean is not valid.
 */
public class NWFullNameException extends NWBeanException
{
    public NWFullNameException(String message)
    {
        super(message);
    }
}
