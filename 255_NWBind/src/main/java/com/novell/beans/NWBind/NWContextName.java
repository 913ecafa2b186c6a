/*
 * Parses a bindery name into its components, such as server and object, and builds it again in
 * slash-separated or prefixed form.
 */
package com.novell.beans.NWBind;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A bindery name, "NWCOMPAT:\\server\object": the server and the object are its components.
 */
class NWContextName
{
    /**
     * As text this is "NWCOMPAT:" followed by two backslashes.
     */
    static final String PREFIX = "NWCOMPAT:\\\\";

    private String[] components;

    NWContextName(String aFullName) throws NWFullNameException
    {
        if ((aFullName == null) || (aFullName.length() == 0))
            throw new NWFullNameException("context name is null or length is zero");
        String rest = aFullName;
        // The "NWCOMPAT:" prefix is matched in any case and is optional, but any other text
        // containing a colon is rejected.
        if (startsWithIgnoreCase(aFullName, "NWCOMPAT:"))
            rest = aFullName.substring("NWCOMPAT:".length());
        else if (aFullName.indexOf(':') >= 0)
            throw new NWFullNameException("Invalid prefix for name: " + aFullName);
        Vector v = new Vector();
        // Backslash and slash both separate components and empty pieces are dropped, so
        // "NWCOMPAT:\\SRV1\SUPERVISOR" and "srv1/supervisor" both give two components.
        for (StringTokenizer st = new StringTokenizer(rest, "\\/"); st.hasMoreTokens(); )
            v.addElement(st.nextToken());
        // A name made only of separators has no server and is rejected.
        if (v.size() == 0)
            throw new NWFullNameException("server name must be specified.");
        components = new String[v.size()];
        v.copyInto(components);
    }

    static boolean startsWithIgnoreCase(String aStr, String prefixStr)
    {
        return (aStr != null) && aStr.regionMatches(true, 0, prefixStr, 0, prefixStr.length());
    }

    int getCount()
    {
        return components.length;
    }

    String getComponent(int posn)
    {
        // Out-of-range positions give "" instead of throwing.
        return ((posn < 0) || (posn >= components.length)) ? "" : components[posn];
    }

    String getServerString()
    {
        // The constructor guarantees at least one component.
        return components[0];
    }

    /**
     * @return the components joined with "/", e.g. "SRV1/SUPERVISOR"
     */
    String getJNDIString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < components.length; i++)
            sb.append((i > 0) ? "/" : "").append(components[i]);
        return sb.toString();
    }

    String getPrefixedString()
    {
        // For example, components SRV1 and SUPERVISOR give "NWCOMPAT:\\SRV1\SUPERVISOR".
        StringBuffer sb = new StringBuffer(PREFIX);
        for (int i = 0; i < components.length; i++)
            sb.append((i > 0) ? "\\" : "").append(components[i]);
        return sb.toString();
    }

    public String toString()
    {
        return getPrefixedString();
    }
}
