package com.novell.beans.NWSess;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of network names (servers, trees or volumes) of the session.
 */
public class NWNetworkNames implements Enumeration
{
    private Vector vector = new Vector();
    private int current;

    NWNetworkNames(NWNetworkName[] names)
    {
        if (names != null)
            for (int i = 0; i < names.length; i++)
                vector.addElement(names[i]);
    }

    /**
     * Drops the later of two names that are equal, case ignored.
     */
    void removeDuplicates()
    {
        for (int i = vector.size() - 1; i > 0; i--)
            for (int j = 0; j < i; j++)
                if (vector.elementAt(i).toString().equalsIgnoreCase(vector.elementAt(j).toString()))
                {
                    vector.removeElementAt(i);
                    break;
                }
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
