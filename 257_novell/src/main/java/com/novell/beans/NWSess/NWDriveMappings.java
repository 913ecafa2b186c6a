/*
 * Holds the session's drive mappings, copied into a vector at construction, and walks them once as
 * an Enumeration whose cursor only moves forward.
 */
package com.novell.beans.NWSess;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The drive mappings of the session.
 */
public class NWDriveMappings implements Enumeration
{
    private Vector vector = new Vector();
    private int current;

    NWDriveMappings(NWDriveMapping[] mappings)
    {
        if (mappings != null)
            for (int i = 0; i < mappings.length; i++)
                vector.addElement(mappings[i]);
    }

    public int getCount()
    {
        return vector.size();
    }

    public boolean hasMoreElements()
    {
        return current < vector.size();
    }

    public Object nextElement()
    {
        // Past the last mapping this returns null instead of throwing NoSuchElementException.
        return (current < vector.size()) ? vector.elementAt(current++) : null;
    }
}
