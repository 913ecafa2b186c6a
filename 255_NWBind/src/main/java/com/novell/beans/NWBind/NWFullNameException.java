package com.novell.beans.NWBind;

import com.novell.beans.util.NWBeanException;

/**
 * A full name given to the bean is not valid.
 */
public class NWFullNameException extends NWBeanException
{
    public NWFullNameException(String message)
    {
        super(message);
    }
}
