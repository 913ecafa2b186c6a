/*
 * Enumerates a given Vector of values once, in its order, without copying it, so later changes to
 * the Vector show in the count and in the rest of the enumeration.
 */
package com.novell.beans.NWDir;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The values of a field of an entry, as NWValue objects.
 */
public class NWValues implements Enumeration
{
    private Vector vector;
    private int current;

    public NWValues(Vector someValues)
    {
        vector = someValues;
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
        return (current < vector.size()) ? vector.elementAt(current++) : null;
    }

}
