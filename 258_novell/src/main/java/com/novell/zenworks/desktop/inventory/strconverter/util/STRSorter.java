package com.novell.zenworks.desktop.inventory.strconverter.util;

import java.util.Arrays;

/**
 * Sorts an array in place in the order an STRSorterHelper gives (a stable merge sort).
 */
public class STRSorter
{
	public static void sort(Object[] array, final STRSorterHelper helper)
	{
		if (array == null || array.length < 2) {
			return;
		}
		Arrays.sort(array, (a, b) -> helper.Compare(a, b));
	}
}
