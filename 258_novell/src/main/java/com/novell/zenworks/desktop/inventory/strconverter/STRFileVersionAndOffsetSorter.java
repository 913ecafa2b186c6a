/*
 * Orders STRFileVersionAndOffset objects by offset alone for STRSorterHelper-based sorting; the
 * version plays no part.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.zenworks.desktop.inventory.strconverter.util.STRSorterHelper;

import java.io.File;

public class STRFileVersionAndOffsetSorter implements STRSorterHelper
{

	private File dir;
	
	public STRFileVersionAndOffsetSorter()
	{	
	}
	
	/* (non-Javadoc)
	 * @see com.novell.zenworks.desktop.inventory.strconverter.util.STRSorterHelper#Compare(java.lang.Object, java.lang.Object)
	 */
	public int Compare(Object object1, Object object2) {
		if(object1 instanceof STRFileVersionAndOffset && object2 instanceof STRFileVersionAndOffset) {
 			STRFileVersionAndOffset fileOffset1 = (STRFileVersionAndOffset)object1;
 			STRFileVersionAndOffset fileOffset2 = (STRFileVersionAndOffset)object2;
 			// Equal offsets compare as 0 even when versions differ; otherwise offsets 10 and 20
 			// give -1, and 20 and 10 give 1.
 			if(fileOffset1.offset == fileOffset2.offset) {

 					return 0;
 				
 			} else if (fileOffset1.offset >= fileOffset2.offset) {
				return 1;
			} else {
				return -1;
			}
		} else {
			// Any argument that is not an STRFileVersionAndOffset, including null, is rejected
			// here.
			throw new IllegalArgumentException();
		}
	}

}
