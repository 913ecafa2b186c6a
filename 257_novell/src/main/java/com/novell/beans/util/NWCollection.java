package com.novell.beans.util;

import java.util.Enumeration;

/**
 * A collection of a bean's elements that can be walked and counted.
 */
public interface NWCollection extends Enumeration
{
    int getCount();

    boolean skipElements(int n);

    void reset();
}
