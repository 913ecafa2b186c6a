/*
 * An ObjectEntryEnumeration that never has elements: hasMoreElements is always false, and next or
 * nextElement fails an assertion and then throws NoSuchElementException.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.NoSuchElementException;

/**
 * An enumeration of no entries.
 */
public class EmptyObjectEntryEnumeration implements ObjectEntryEnumeration
{
	public EmptyObjectEntryEnumeration()
	{
	}

	public boolean hasMoreElements()
	{
		return false;
	}

	public Object nextElement()
	{
		return next();
	}

	public ObjectEntry next()
	{
		D.assert_(false, "Asking for next object in empty child list enumeration");
		throw new NoSuchElementException();
	}
}
