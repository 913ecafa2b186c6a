package com.novell.zenworks.desktop.inventory.selector;

import com.novell.zenworks.desktop.inventory.utility.CompareIfc;

/**
 * Orders FileClass objects by fileTime. Both arguments must be FileClass, or the casts throw
 * ClassCastException.
 */
class SelectorCompareTime implements CompareIfc
{
	// returns true if the first file's time is earlier than the second file's time
	public boolean lessThan(Object file1, Object file2)
	{
		return ((FileClass)file1).fileTime < ((FileClass)file2).fileTime ?  true : false ;
	}

	// returns true if the first file's time is earlier than or equal to the second file's time
	public boolean lessThanOrEqual(Object file1, Object file2)
	{
    	return ((FileClass)file1).fileTime <= ((FileClass)file2).fileTime ?  true : false ;
	}
}
