package com.novell.beans.NWSess;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The parts of a full name: "NDS:\\TREE\O\OU\..." names a tree and a context (components from the
 * top down), "NWCOMPAT:\\SERVER" a server reached through its bindery.
 */
public class ResourceComponents
{
    static final String NDS_PREFIX = "NDS:";
    static final String BINDERY_PREFIX = "NWCOMPAT:";

    private String treeName = "";
    private String serverName = "";
    private String[] components = new String[0];

    public ResourceComponents(String aFullName) throws NWFullNameException
    {
        if ((aFullName == null) || (aFullName.length() == 0))
            throw new NWFullNameException("Null or zero-length full name.");
        boolean bindery;
        String rest;
        if (aFullName.regionMatches(true, 0, NDS_PREFIX, 0, NDS_PREFIX.length()))
        {
            bindery = false;
            rest = aFullName.substring(NDS_PREFIX.length());
        }
        else if (aFullName.regionMatches(true, 0, BINDERY_PREFIX, 0, BINDERY_PREFIX.length()))
        {
            bindery = true;
            rest = aFullName.substring(BINDERY_PREFIX.length());
        }
        else
            throw new NWFullNameException("Invalid prefix in full name: " + aFullName);
        Vector parts = new Vector();
        for (StringTokenizer st = new StringTokenizer(rest, "\\"); st.hasMoreTokens(); )
            parts.addElement(st.nextToken());
        if (parts.size() == 0)
            throw new NWFullNameException("No tree or server in full name: " + aFullName);
        if (bindery)
            serverName = (String) parts.elementAt(0);
        else
        {
            treeName = (String) parts.elementAt(0);
            components = new String[parts.size() - 1];
            for (int i = 1; i < parts.size(); i++)
                components[i - 1] = (String) parts.elementAt(i);
        }
    }

    public String getTreeName()
    {
        return treeName;
    }

    /**
     * @return the server of a bindery name, or "" for a tree name
     */
    public String getServerName()
    {
        return serverName;
    }

    /**
     * @return the context's components from the top down
     */
    public String[] getComponents()
    {
        return components;
    }

    /**
     * @return the context from the top down, dotted: "O.OU"
     */
    public String getContextName()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < components.length; i++)
            sb.append((i > 0) ? "." : "").append(components[i]);
        return sb.toString();
    }

    /**
     * @return the context as the directory writes it, leaf first: "OU.O"
     */
    public String getContextNameReverse()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = components.length - 1; i >= 0; i--)
            sb.append((i < components.length - 1) ? "." : "").append(components[i]);
        return sb.toString();
    }
}
