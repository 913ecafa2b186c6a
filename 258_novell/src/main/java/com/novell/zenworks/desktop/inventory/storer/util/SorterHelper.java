package com.novell.zenworks.desktop.inventory.storer.util;

/**
 * Orders two elements for Sorter: negative, zero or positive like Comparator.compare.
 */
public interface SorterHelper
{
	int Compare(Object obj1, Object obj2);
}
