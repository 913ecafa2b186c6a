/*
 * Compares SectionOffset objects by offset, so Sorter can put sections in file order; equal
 * offsets compare as 0.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.storer.util.SorterHelper;

import java.io.File;

public class SectionOffsetSorter implements SorterHelper
{
    private File dir;

    public int Compare(Object obj1, Object obj2)
    {

        if ((obj1 instanceof SectionOffset) && (obj2 instanceof SectionOffset))
        {
            SectionOffset secoffset1 = (SectionOffset) obj1;
            SectionOffset secoffset2 = (SectionOffset) obj2;

            if (secoffset1.offset == secoffset2.offset)
                return 0;

            return (secoffset1.offset >= secoffset2.offset ? 1 : -1);
	        
        }
	    
        // Unlike STRSequenceNumberSorter, any other argument type reaches the caller as
        // IllegalArgumentException.
        throw new IllegalArgumentException();
    }

}
