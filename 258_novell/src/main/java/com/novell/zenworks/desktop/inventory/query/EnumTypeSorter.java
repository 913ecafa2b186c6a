package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.inventory.storer.util.SorterHelper;

/**
 * Orders enumeration values by their text, ignoring case.
 */
public class EnumTypeSorter implements SorterHelper
{
	public int Compare(Object obj1, Object obj2)
	{
		return ((EnumType) obj1).getDisplay().compareToIgnoreCase(((EnumType) obj2).getDisplay());
	}
}
