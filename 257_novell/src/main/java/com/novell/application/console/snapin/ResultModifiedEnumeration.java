/*
 * Wraps another entry enumeration and filters it lazily: hasMoreElements reads ahead into a
 * one-entry buffer, and next hands out and clears that buffer.
 */
package com.novell.application.console.snapin;

import java.util.NoSuchElementException;

/**
 * Lets only the entries through that pass the filters of a ResultModifier.
 */
public class ResultModifiedEnumeration implements ObjectEntryEnumeration
{
	private ObjectEntryEnumeration source;
	private ResultModifier modifier;
	private ObjectEntry nextEntry;

	public ResultModifiedEnumeration(ObjectEntryEnumeration source, ResultModifier modifier)
	{
		this.source = source;
		this.modifier = modifier;
	}

	public boolean hasMoreElements()
	{
		// Reads ahead only while the buffer is empty, so repeated calls consume nothing; null
		// entries and entries the modifier rejects are skipped.
		while (nextEntry == null && source.hasMoreElements())
		{
			ObjectEntry oe = source.next();
			if (oe != null && (modifier == null || modifier.passes(oe)))
				nextEntry = oe;
		}
		return nextEntry != null;
	}

	public Object nextElement()
	{
		return next();
	}

	public ObjectEntry next()
	{
		if (!hasMoreElements())
			throw new NoSuchElementException();
		ObjectEntry oe = nextEntry;
		nextEntry = null;
		return oe;
	}
}
