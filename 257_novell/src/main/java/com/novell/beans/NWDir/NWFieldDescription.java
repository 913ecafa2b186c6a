package com.novell.beans.NWDir;

/**
 * A field of a layout: its name, and whether it is optional and whether it names the entries.
 */
public class NWFieldDescription
{
    private String name;
    private boolean optional;
    private boolean naming;

    public NWFieldDescription(String aName, boolean optionalFlag, boolean namingFlag)
    {
        name = aName;
        optional = optionalFlag;
        naming = namingFlag;
    }

    public String getName()
    {
        return name;
    }

    public boolean isOptional()
    {
        return optional;
    }

    public boolean isNaming()
    {
        return naming;
    }

    public String toString()
    {
        return name;
    }
}
