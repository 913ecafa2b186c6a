package com.novell.application.console.shell;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.algorithms.Sorting;

/**
 * Sorts snapin collections by package name, ignoring case; collections without a name go last.
 */
class SnapinCollectionInfoSorter implements BinaryPredicate
{
	void sort(Array collections)
	{
		Sorting.sort(collections, this);
	}

	public boolean execute(Object first, Object second)
	{
		String a = ((SnapinCollectionInfo) first).getPackageName();
		String b = ((SnapinCollectionInfo) second).getPackageName();
		if (a == null || a.length() == 0)
			return false;
		if (b == null || b.length() == 0)
			return true;
		return a.compareToIgnoreCase(b) < 0;
	}
}
