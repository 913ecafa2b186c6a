/*
 * Drains a source enumeration into an array, sorts it by entry name with the default locale's
 * Collator, and serves the sorted array through the DefaultObjectEntryEnumeration superclass.
 */
package com.novell.application.console.snapin;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * Sorts the entries of an enumeration by name; a ResultModifier sort order key of 1 sorts
 * descending.
 */
public class SortModifiedEnumeration extends DefaultObjectEntryEnumeration
{
	public SortModifiedEnumeration(ObjectEntryEnumeration source, ResultModifier modifier)
	{
		super(sort(source, modifier));
	}

	private static ObjectEntry[] sort(ObjectEntryEnumeration source, ResultModifier modifier)
	{
		Vector v = new Vector();
		while (source.hasMoreElements())
			v.addElement(source.next());
		ObjectEntry[] entries = new ObjectEntry[v.size()];
		v.copyInto(entries);
		final Collator collator = Collator.getInstance();
		// Only a sort order key of exactly 1 sorts descending, by negating each comparison so "b"
		// precedes "a"; a null modifier or any other key sorts ascending.
		final boolean descending = modifier != null && modifier.getSortOrderKey() == 1;
		Arrays.sort(entries, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				int result = collator.compare(((ObjectEntry) a).getName(), ((ObjectEntry) b).getName());
				return descending ? -result : result;
			}
		});
		return entries;
	}
}
