/*
 * Wraps an NdsNumericString as an NWValue, keeping it in a local field and passing it to the base
 * class. The text form, storage size and equality are all computed from that field. Strings are
 * converted through the NdsNumericString constructor, whose failures are reported rather than
 * thrown.
 */
package com.novell.beans.NWDir;

import com.novell.service.nds.NdsNumericString;

/**
 * This class is a subclass of {@link NWValue} to store values of NumericString datatype in
 * an NDS object or attribute.
 */
public class NWValueNumericString extends NWValue
{
    /**
     * Package-private and null until set; toString then yields an empty string and the storage
     * size is 0.
     */
    NdsNumericString value;
    public NWValueNumericString(NWDir aDirBean)
    {
        super(aDirBean);
        initialize();
    }
    public NWValueNumericString(NWDir aDirBean,
                                    String aValue)
    {
        super(aDirBean);
        if(aValue == null)
        {
            NWDir.showErrorMsg(
                "aValue is null in NWValueNumericString.");
            // Skips initialize, leaving objTypeStr unset and no value stored.
            return;
        }
        initialize();
        setValue(aValue);
    }
    public NWValueNumericString(NWDir aDirBean,
                                    Object aValue)
    {
        super(aDirBean);
        initialize();
        setValue(aValue);
    }
    public void initialize()
    {
        objTypeStr = "NdsNumericString";
    }
    public Object clone()
    {
        // The copy shares the same NdsNumericString instance.
        NWValueNumericString val = new NWValueNumericString(dirBean);
        val.setValue(value);
        return val;
    }
    public boolean equals(NWValue val)
    {
        // False whenever this side holds no value, even if the other is empty too.
        if( val instanceof NWValueNumericString && value != null )
        {
            if( value.equals
                (((NWValueNumericString)val).getValue()) )
                return true;
        }
        return false;
    }
    public String toString()
    {
        if(value != null)
            return value.getNumericString();
        else
            return "";
    }
    int getStorageSize()
    {
        // Character count of the numeric text, e.g. 5 for "12345".
        return toString().length();
    }
    protected void setValue(Object aValue)
    {
        // Null and other types fall through both branches and change nothing.
        if(aValue instanceof NdsNumericString)
        {
            value = (NdsNumericString)aValue;
            super.setValue(value);
        }
        else if( aValue instanceof String)
        {
            String s = (String)aValue;
            // If building the NdsNumericString throws, the error is reported. Both value and
            // the base value keep what they held before.
            try
            {
                value = new NdsNumericString(s);
                super.setValue(value);
            }
            catch(Exception e)
            {
                NWDir.showErrorMsg(
                    "Invalid numeric string in NWValueNumericString: " + e);
            }
        }
    }
    protected Object getValue()
    {
        return value;
    }
}
