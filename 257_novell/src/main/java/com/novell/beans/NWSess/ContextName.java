/*
 * Holds a tree name and context components ordered from the top down. It is built either from a
 * full name through ResourceComponents or from a tree and a dotted JNDI context, and it writes the
 * name back out in either form.
 */
package com.novell.beans.NWSess;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A directory name as a tree and context components from the top down: its full name is
 * "NDS:\\TREE\O\OU", its JNDI context "OU.O".
 */
class ContextName
{
    static final String PREFIX = "NDS:\\\\";

    private String treeName;
    private String[] components;

    ContextName(String aFullName) throws NWFullNameException
    {
        ResourceComponents comps = new ResourceComponents(aFullName);
        // A full name without a tree is rejected, so every ContextName has a tree.
        if (comps.getTreeName().length() == 0)
            throw new NWFullNameException("No tree in full name: " + aFullName);
        treeName = comps.getTreeName();
        components = comps.getComponents();
    }

    /**
     * @param aJNDIContext the context leaf first, dotted ("OU.O")
     */
    ContextName(String aTreeName, String aJNDIContext) throws NWFullNameException
    {
        if ((aTreeName == null) || (aTreeName.length() == 0))
            throw new NWFullNameException("Null or zero-length tree name.");
        treeName = aTreeName;
        Vector parts = new Vector();
        // Each token is put in front, so "OU.O" becomes {"O", "OU"}; StringTokenizer drops empty
        // tokens, and a null or empty context gives no components.
        for (StringTokenizer st = new StringTokenizer((aJNDIContext == null) ? "" : aJNDIContext, "."); st.hasMoreTokens(); )
            parts.insertElementAt(st.nextToken(), 0);
        components = new String[parts.size()];
        parts.copyInto(components);
    }

    String getTreeString()
    {
        return treeName;
    }

    String getJNDIContextString()
    {
        StringBuffer sb = new StringBuffer();
        // Walks from the last component back to the first, putting a dot before all but the first
        // one written: {"O", "OU"} gives "OU.O".
        for (int i = components.length - 1; i >= 0; i--)
            sb.append((i < components.length - 1) ? "." : "").append(components[i]);
        return sb.toString();
    }

    String getPrefixedString()
    {
        StringBuffer sb = new StringBuffer(PREFIX).append(treeName);
        // Components go top down, each after a backslash: tree TREE with {"O", "OU"} gives
        // NDS:\\TREE\O\OU.
        for (int i = 0; i < components.length; i++)
            sb.append("\\").append(components[i]);
        return sb.toString();
    }
}
