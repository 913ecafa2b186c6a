package com.novell.application.console.snapin;

/**
 * A set of object entries, such as the current selection.
 */
public interface ObjectEntryCollection
{
	ObjectEntryEnumeration elements();

	ObjectEntry getFirstElement();

	boolean hasNoElements();

	boolean hasSomeElements();

	boolean hasSingleElement();

	boolean hasMultipleElements();
}
