package com.novell.zenworks.desktop.inventory.utility;

/**
 * Ordering used by the QuickSort vectors.
 */
public interface CompareIfc
{
	boolean lessThan(Object obj1, Object obj2);

	boolean lessThanOrEqual(Object obj1, Object obj2);
}
