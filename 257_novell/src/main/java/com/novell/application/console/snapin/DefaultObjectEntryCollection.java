/*
 * Holds an array of entries, set once by a constructor, and answers every collection query from
 * that array's length or elements.
 */
package com.novell.application.console.snapin;

import java.io.Serializable;
import java.util.Vector;

/**
 * An ObjectEntryCollection over an array of entries.
 */
public class DefaultObjectEntryCollection implements ObjectEntryCollection, Serializable
{
	private ObjectEntry[] entries;

	public DefaultObjectEntryCollection(ObjectEntry[] entries)
	{
		// A null array becomes an empty one, so the other methods need no null checks; a non-null
		// array is kept as given, not copied.
		this.entries = (entries == null) ? new ObjectEntry[0] : entries;
	}

	public DefaultObjectEntryCollection(ObjectEntry entry)
	{
		this.entries = (entry == null) ? new ObjectEntry[0] : new ObjectEntry[] { entry };
	}

	public DefaultObjectEntryCollection(Vector entries)
	{
		this.entries = new ObjectEntry[entries.size()];
		// copyInto fails if the vector holds something that is not an ObjectEntry; a null vector
		// fails at size().
		entries.copyInto(this.entries);
	}

	public ObjectEntryEnumeration elements()
	{
		return new DefaultObjectEntryEnumeration(entries);
	}

	public ObjectEntry getFirstElement()
	{
		return (entries.length == 0) ? null : entries[0];
	}

	public boolean hasNoElements()
	{
		return entries.length == 0;
	}

	public boolean hasSomeElements()
	{
		return entries.length != 0;
	}

	public boolean hasSingleElement()
	{
		return entries.length == 1;
	}

	public boolean hasMultipleElements()
	{
		return entries.length > 1;
	}

	public int size()
	{
		return entries.length;
	}

	public ObjectEntry elementAt(int index)
	{
		return entries[index];
	}

	public ObjectEntry[] toArray()
	{
		// Callers get a copy, so changing the returned array leaves this collection alone.
		return entries.clone();
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < entries.length; i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append(entries[i]);
		}
		return sb.append("]").toString();
	}
}
