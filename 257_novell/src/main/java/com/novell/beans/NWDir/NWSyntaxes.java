/*
 * Builds one NWSyntax per entry of NWSyntax.NAMES, so a syntax's position equals its number, and
 * enumerates them once in that order.
 */
package com.novell.beans.NWDir;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The syntaxes of the directory, by number.
 */
public class NWSyntaxes implements Enumeration
{
    private Vector vector = new Vector();
    private int current;

    NWSyntaxes()
    {
        for (int i = 0; i < NWSyntax.NAMES.length; i++)
            vector.addElement(new NWSyntax(i));
    }

    /**
     * @return the syntax numbered id, or null
     */
    public NWSyntax getElement(Integer id)
    {
        // A null id throws NullPointerException here; numbers outside 0..27, such as 28, give
        // null.
        int i = id.intValue();
        return ((i < 0) || (i >= vector.size())) ? null : (NWSyntax) vector.elementAt(i);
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
