/*
 * Reads the class names of the bindery schema context into two caller-owned vectors kept in step:
 * names and NWLayoutDescription objects. Reading happens only when constructed with load true;
 * otherwise the vectors are used as they are. getElement maps a name's index in the name vector to
 * the description at that index, and the Enumeration cursor only moves forward.
 */
package com.novell.beans.NWBind;

import com.novell.beans.util.NWCIStringVector;

import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * The layouts (object types) of a bindery: the classes of its schema. The bean keeps the lists,
 * filled by the first collection made after the schema was read.
 */
public class NWLayoutDescriptions
{
    private NWBind nwBind;
    private NWCIStringVector nameVector;
    private Vector vector;
    private int current;

    NWLayoutDescriptions(NWBind anNWBind, NWCIStringVector aNameVector, Vector aVector, boolean load)
    {
        nwBind = anNWBind;
        nameVector = aNameVector;
        vector = aVector;
        // loadLayouts appends without clearing, so loading into vectors already filled would list
        // each layout twice.
        if (load)
            loadLayouts();
    }

    private void loadLayouts()
    {
        DirContext classesCtx = nwBind.getLayoutsContext();
        if (classesCtx == null)
        {
            NWBind.showErrorMsg("No schema classes context in NWLayoutDescriptions.");
            return;
        }
        try
        {
            // Each schema class listed gives one name and one description, added together to keep
            // the indexes equal; an error stops the listing and keeps what was read.
            for (NamingEnumeration e = classesCtx.list(""); e.hasMore(); )
            {
                String name = ((NameClassPair) e.next()).getName();
                nameVector.addElement(name);
                vector.addElement(new NWLayoutDescription(nwBind, name));
            }
        }
        catch (NamingException e)
        {
            NWBind.showErrorMsg("Error reading the layouts: " + e.toString());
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
        // Past the end this returns null rather than throwing.
        return (current < vector.size()) ? vector.elementAt(current++) : null;
    }

    /**
     * @return the layout named aName (case ignored), or null
     */
    public NWLayoutDescription getElement(String aName)
    {
        // The index found in nameVector is valid in vector because both are filled together.
        int index = nameVector.indexOfString(aName);
        return (index < 0) ? null : (NWLayoutDescription) vector.elementAt(index);
    }
}
