/*
 * Adapts a Vector of ObjectEntry children to an ObjectEntryEnumeration; nextElement and next share
 * one underlying enumeration, so each entry comes out once, in vector order.
 */
package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.Enumeration;
import java.util.Vector;

class ZipObjectEnumeration
        implements ObjectEntryEnumeration
{
    private Enumeration e;

    public ZipObjectEnumeration(Vector vec)
    {
        // vec must not be null, or this line throws NullPointerException.
        e = vec.elements();
    }

    public boolean hasMoreElements()
    {
        return (e.hasMoreElements());
    }

    public Object nextElement()
    {
        return next();
    }

    public ObjectEntry next()
    {
        return (ObjectEntry)e.nextElement();
    }
}
