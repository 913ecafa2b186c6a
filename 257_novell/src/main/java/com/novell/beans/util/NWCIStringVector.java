package com.novell.beans.util;

import java.util.Vector;

/**
 * A vector of names that are looked up without regard to case, as directory names are.
 */
public class NWCIStringVector extends Vector
{
    /**
     * @return the index of the first element equal to aString, case ignored, or -1
     */
    public int indexOfString(String aString)
    {
        if (aString == null)
            return -1;
        for (int i = 0; i < size(); i++)
        {
            Object o = elementAt(i);
            if ((o != null) && aString.equalsIgnoreCase(o.toString()))
                return i;
        }
        return -1;
    }
}
