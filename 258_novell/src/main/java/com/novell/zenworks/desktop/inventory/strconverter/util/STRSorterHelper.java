package com.novell.zenworks.desktop.inventory.strconverter.util;

/**
 * Orders two elements for STRSorter: negative, zero or positive like Comparator.compare.
 */
public interface STRSorterHelper
{
	int Compare(Object obj1, Object obj2);
}
