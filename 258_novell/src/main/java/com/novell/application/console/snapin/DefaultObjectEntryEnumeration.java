package com.novell.application.console.snapin;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Implements the ObjectEntryEnumeration interface around either a java Enumeration or an array
 * of objects. Interface functionality is implemented using the java.util.Enumeration interface.
 */
public class DefaultObjectEntryEnumeration implements ObjectEntryEnumeration
{
	private Enumeration enum_; // java enumeration
	private ObjectEntry entries[]; // objects
	private int count; // position of the cursor

	// Returns true if there are more items to read.
	public boolean hasMoreElements()
	{
		// Each constructor sets either enum_ or entries. The array constructor given null sets
		// neither, which gives an empty enumeration whose next throws NoSuchElementException.
		if (enum_ != null)
			return enum_.hasMoreElements();
		else
			if (entries != null)
			return (count < entries.length);
		else
			return false;
	}

	// Converts to nextElement
	public Object nextElement()
	{
		return next();
	}

	// @return next item in the enumeration
	public ObjectEntry next() throws NoSuchElementException
	{
		if (enum_ != null)
			return (ObjectEntry) enum_.nextElement();
		else
			if (entries != null)
			return entries[count++];
		else
			throw new NoSuchElementException();
	}

	// Create an empty enumeration
	public DefaultObjectEntryEnumeration()
	{
		entries = new ObjectEntry[0];
		count = 0;
	}

	// Create object enumeration for a single object entry.
	public DefaultObjectEntryEnumeration(ObjectEntry oex)
	{
		if (oex == null)
			entries = new ObjectEntry[0];
		else
		{
			entries = new ObjectEntry[1];
			entries[0] = oex;
		}
		count = 0;
	}

	// Create an ObjectEntryEnumeration using an array of object entries.
	public DefaultObjectEntryEnumeration(ObjectEntry[] oExs)
	{
		// The array is not copied.
		entries = oExs;
		count = 0;
	}

	// Create an objectEntryEnumeration over the elements of the vector.
	public DefaultObjectEntryEnumeration(Vector<?> vec)
	{
		enum_ = vec.elements();
	}

	// Create an objectEntryEnumeration using the passed in java enumeration.
	public DefaultObjectEntryEnumeration(Enumeration enumeration)
	{
		enum_ = enumeration;
	}
}
