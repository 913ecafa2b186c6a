/*
 * A QuickSortVector whose comparator orders elements by String.compareTo, which compares UTF-16
 * char values and is case-sensitive.
 */
package com.novell.zenworks.desktop.inventory.utility;

/**
 * A QuickSortVector of Strings in their natural (String.compareTo) order.
 */
public class QuickSortStringsVector extends QuickSortVector
{
	public QuickSortStringsVector()
	{
		super(new CompareIfc() {
			public boolean lessThan(Object s1, Object s2)
			{
				// Every element must be a String, or this cast throws ClassCastException during
				// sort().
				return ((String) s1).compareTo((String) s2) < 0;
			}

			public boolean lessThanOrEqual(Object s1, Object s2)
			{
				return ((String) s1).compareTo((String) s2) <= 0;
			}
		});
	}
}
