package com.novell.beans.util;

/**
 * A name with a sort key: the key is the name as given, names sort without regard to case.
 */
public class SortableString implements Comparable
{
    private String keyStr;

    public SortableString(String aKeyStr)
    {
        keyStr = aKeyStr;
    }

    public String getKeyStr()
    {
        return keyStr;
    }

    public int compareTo(Object other)
    {
        return keyStr.compareToIgnoreCase(((SortableString) other).keyStr);
    }

    public String toString()
    {
        return keyStr;
    }
}
