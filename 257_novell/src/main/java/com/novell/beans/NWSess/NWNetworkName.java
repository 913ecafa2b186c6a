package com.novell.beans.NWSess;

/**
 * The name of a server, tree, volume or login: its full name ("NDS:\\TREE\Org\Admin") and the
 * name it is shown by.
 */
public class NWNetworkName
{
    private String fullName;
    private String shortName;

    public NWNetworkName(String aFullName)
    {
        this(aFullName, shortNameOf(aFullName));
    }

    public NWNetworkName(String aFullName, String aShortName)
    {
        fullName = (aFullName == null) ? "" : aFullName;
        shortName = (aShortName == null) ? "" : aShortName;
    }

    /** The last backslash-separated component of a full name. */
    private static String shortNameOf(String aFullName)
    {
        if (aFullName == null)
            return "";
        return aFullName.substring(aFullName.lastIndexOf('\\') + 1);
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getShortName()
    {
        return shortName;
    }

    public String toString()
    {
        return fullName;
    }
}
