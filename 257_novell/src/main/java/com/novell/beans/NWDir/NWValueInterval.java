/*
 * Wraps a single NdsInterval as an NWValue. Every constructor hands the directory bean to the base
 * class, and all but the null-string path call initialize to set objTypeStr before storing a
 * value. A stored value goes both to the local field and to the base class through super.setValue.
 * The numeric accessors, equality and text form read only the local field.
 */
package com.novell.beans.NWDir;

import com.novell.service.nds.NdsInterval;

/**
 * This class is a subclass of {@link NWValue} to store values of Interval datatype in
 * an NDS object or attribute.
 */
public class NWValueInterval extends NWValue
{
    /**
     * Null until a value is set; each accessor below then falls back to 0 or an empty string.
     */
    private NdsInterval value;
    public NWValueInterval(NWDir aDirBean)
    {
        super(aDirBean);
        initialize();
    }
    public NWValueInterval(NWDir aDirBean,
                               int aValue)
    {
        super(aDirBean);
        initialize();
        setValue(aValue);
    }
    public NWValueInterval(NWDir aDirBean,
                               String strVal)
    {
        super(aDirBean);
        if(strVal == null)
        {
            NWDir.showErrorMsg(
                "strVal is null in NWValueInterval.");
            // Returning here skips initialize, so objTypeStr stays unset and no value is stored.
            return;
        }
        initialize();
        setValue(strVal);
    }
    public NWValueInterval(NWDir aDirBean,
                               Object aValue)
    {
        super(aDirBean);
        initialize();
        setValue(aValue);
    }
    public void initialize()
    {
        objTypeStr = "NdsInterval";
    }
    public Object clone()
    {
        // The copy gets the same dirBean and, through the Object overload of setValue, the same
        // NdsInterval instance; a null value leaves the copy empty.
        NWValueInterval val = new NWValueInterval(dirBean);
        val.setValue(value);
        return val;
    }
    public boolean equals(NWValue val)
    {
        // A null local value makes this false even when the other side is empty too; otherwise
        // NdsInterval.equals decides.
        if( val instanceof NWValueInterval && value != null )
        {
            if( value.equals
                (((NWValueInterval)val).getValue()) )
                return true;
        }
        return false;
    }
    public String toString()
    {
        if(value != null)
            return value.toString();
        else
            return "";
    }
    /**
     * Fixed at 4 whatever interval is held.
     */
    int getStorageSize()
    {
        return 4;
    }
    public int intValue()
    {
        if( value != null )
            return value.intValue();
        else
            return 0;
    }
    public long longValue()
    {
        if( value != null )
            return value.longValue();
        else
            return 0;
    }
    public float floatValue()
    {
        if( value != null )
            return value.floatValue();
        else
            return (float)0.0;
    }
    public double doubleValue()
    {
        if( value != null )
            return value.doubleValue();
        else
            return 0.0;
    }
    public byte byteValue()
    {
        if( value != null )
            return value.byteValue();
        else
            return 0;
    }
    public short shortValue()
    {
        if( value != null )
            return value.shortValue();
        else
            return 0;
    }
    protected void setValue(int aValue)
    {
        value = new NdsInterval(aValue);
        super.setValue(value);
    }
    /**
     * Any other type, including null, matches neither branch and keeps the previous value.
     */
    protected void setValue(Object aValue)
    {
        if(aValue instanceof NdsInterval)
        {
            value = (NdsInterval)aValue;
            super.setValue(value);
        }
        else if( aValue instanceof String)
        {
            String s = (String)aValue;
            // A string such as "90" becomes an interval of 90, while a non-numeric one makes the
            // Integer constructor throw NumberFormatException, which is not caught here.
            value = new NdsInterval(
                (new Integer(s)).intValue());
            super.setValue(value);
        }
    }
    protected Object getValue()
    {
        return value;
    }
}
