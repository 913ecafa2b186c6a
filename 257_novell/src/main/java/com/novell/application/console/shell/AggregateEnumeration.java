/*
 * Walks several ObjectEntryEnumerations in the order they were added. Only hasMoreElements moves
 * the cursor, skipping enumerations that are exhausted. next calls it first, so it always hands
 * off to an enumeration that still has entries. An enumeration added after the others run out is
 * still reached, because the index rests on the last one.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import java.util.ArrayList;

import java.util.NoSuchElementException;

/**
 * Enumerates the entries of a sequence of enumerations, one after the
 * other, and exposes an interface for adding additional enumerations.
 */

class AggregateEnumeration implements ObjectEntryEnumeration
{
    /**
     * Stays -1 until the first non-null enumeration is added; after that it is the index of
     * currentEnum in enums.
     */
    private int currentEnumIndex = -1;
    private ObjectEntryEnumeration currentEnum;
    private ArrayList enums = new ArrayList();

    // Add another enumeration to the end of the list of enums
    public void addEnumeration(ObjectEntryEnumeration e)
    {
        // Null enumerations are ignored; the first one added becomes current and later ones only
        // queue up behind it.
        if (e != null)
            {
                enums.add(e);

                if (currentEnum == null)
                    {
                        currentEnum = e;
                        currentEnumIndex = 0;
                    }
            }
    }

    public boolean hasMoreElements()
    {
        // No enumerations were added
        if (enums.size() == 0)
            {
                return false;
            }

        // currentEnum is non-null here because a non-empty list means addEnumeration has set it.
        if (currentEnum.hasMoreElements())
            {
                return true;
            }
        else
            {
                while (true)
                    {
                        ++currentEnumIndex;

                        if (currentEnumIndex == enums.size())
                            {
                                // Steps back onto the last enumeration. Example: with two
                                // exhausted enumerations the index goes from 1 to 2, which equals
                                // size, and returns to 1; a third added later is found at index 2
                                // on the next call.
                                --currentEnumIndex;
                                return false;
                            }
                        else
                            {
                                currentEnum = (ObjectEntryEnumeration)enums.get(currentEnumIndex);

                                if (currentEnum.hasMoreElements())
                                    {
                                        return true;
                                    }
                            }
                    }
            }
    }

    public Object nextElement()
    {
        return next();
    }

    /**
     * Throws NoSuchElementException when every enumeration is exhausted, including when none was
     * ever added.
     */
    public ObjectEntry next()
    {
        if (!hasMoreElements())
            {
                D.assert__3(false, "Asking for next object in empty child list enumeration");
                throw new NoSuchElementException("Child list enumeration");
            }
        else
            {
                return currentEnum.next();
            }
    }
}
