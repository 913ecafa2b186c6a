/*
 * Lists the layout names under the context the schema gives and keeps one NWLayoutDescription per
 * name. Layouts can be found by name ignoring case, or walked once as an Enumeration. With no
 * context the list stays empty; on a naming error the error is shown and the layouts read so far
 * are kept.
 */
package com.novell.beans.NWDir;

import com.novell.beans.util.NWCIStringVector;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * The layouts (classes) of the directory's schema. Their properties are read when first asked
 * for.
 */
public class NWLayoutDescriptions implements Enumeration
{
    /**
     * Parallel to vector: position i names the layout at position i, which getElement relies on.
     */
    NWCIStringVector nameVector = new NWCIStringVector();
    Vector vector = new Vector();
    /**
     * Cursor of the enumeration; it only grows, so one object enumerates its layouts once.
     */
    private int current;

    NWLayoutDescriptions(NWDSSchema aSchema)
    {
        DirContext ctx = aSchema.getLayoutsContext();
        if (ctx == null)
            return;
        try
        {
            for (NamingEnumeration e = ctx.list(""); e.hasMore(); )
            {
                String name = ((NameClassPair) e.next()).getName();
                nameVector.addElement(name);
                vector.addElement(new NWLayoutDescription(aSchema, name, true));
            }
        }
        catch (NamingException e)
        {
            NWDir.showErrorMsg("Error reading the layouts: " + e.toString());
        }
    }

    /**
     * @return the layout named aName (case ignored), or null
     */
    public NWLayoutDescription getElement(String aName)
    {
        int index = nameVector.indexOfString(aName);
        return (index < 0) ? null : (NWLayoutDescription) vector.elementAt(index);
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
