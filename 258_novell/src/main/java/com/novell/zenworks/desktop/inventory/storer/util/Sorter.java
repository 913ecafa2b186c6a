package com.novell.zenworks.desktop.inventory.storer.util;

import java.util.Arrays;

/**
 * Sorts an array in place in the order a SorterHelper gives (a stable merge sort).
 */
public class Sorter
{
	public static void sort(Object[] array, final SorterHelper helper)
	{
		if (array == null || array.length < 2) {
			return;
		}
		Arrays.sort(array, (a, b) -> helper.Compare(a, b));
	}
}
