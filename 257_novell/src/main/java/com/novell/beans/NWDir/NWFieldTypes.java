/*
 * Lists the field type names under the context the schema gives and keeps one NWFieldType per
 * name. Types can be found by name ignoring case, or walked once as an Enumeration. With no
 * context the list stays empty; on a naming error the error is shown and the types read so far are
 * kept.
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
 * The field types (attribute definitions) of the directory's schema. Their properties are read
 * when first asked for.
 */
public class NWFieldTypes implements Enumeration
{
    /**
     * Parallel to vector: position i names the type at position i, which getElement relies on.
     */
    NWCIStringVector nameVector = new NWCIStringVector();
    Vector vector = new Vector();
    /**
     * Cursor of the enumeration; it only grows, so one object enumerates its types once.
     */
    private int current;

    NWFieldTypes(NWDSSchema aSchema)
    {
        DirContext ctx = aSchema.getFieldTypesContext();
        if (ctx == null)
            return;
        try
        {
            for (NamingEnumeration e = ctx.list(""); e.hasMore(); )
            {
                String name = ((NameClassPair) e.next()).getName();
                nameVector.addElement(name);
                vector.addElement(new NWFieldType(aSchema, name, true));
            }
        }
        catch (NamingException e)
        {
            NWDir.showErrorMsg("Error reading the field types: " + e.toString());
        }
    }

    /**
     * @return the field type named aName (case ignored), or null
     */
    public NWFieldType getElement(String aName)
    {
        int index = nameVector.indexOfString(aName);
        return (index < 0) ? null : (NWFieldType) vector.elementAt(index);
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
