/*
 * Sorts the vector's own elements in place by quicksort around the middle element, asking the
 * given CompareIfc only lessThan.
 */
package com.novell.zenworks.desktop.inventory.utility;

import java.util.Vector;

/**
 * A Vector that sorts its elements in place with quicksort, in the order a CompareIfc gives.
 */
public class QuickSortVector extends Vector
{
	private final CompareIfc comparator;

	public QuickSortVector(CompareIfc comparator)
	{
		this.comparator = comparator;
	}

	public void sort()
	{
		// On an empty vector hi is -1, so nothing runs.
		quickSort(0, size() - 1);
	}

	private void quickSort(int lo, int hi)
	{
		while (lo < hi) {
			Object pivot = elementAt((lo + hi) >>> 1);
			int i = lo;
			int j = hi;
			while (i <= j) {
				while (comparator.lessThan(elementAt(i), pivot)) {
					i++;
				}
				while (comparator.lessThan(pivot, elementAt(j))) {
					j--;
				}
				if (i <= j) {
					Object t = elementAt(i);
					setElementAt(elementAt(j), i);
					setElementAt(t, j);
					i++;
					j--;
				}
			}
			// Recursing on the smaller part and looping on the larger keeps the recursion depth
			// near log2(size).
			if (j - lo < hi - i) {
				quickSort(lo, j);
				lo = i;
			} else {
				quickSort(i, hi);
				hi = j;
			}
		}
	}
}
