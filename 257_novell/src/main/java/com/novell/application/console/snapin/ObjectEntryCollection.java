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

	/** The entries as an array, in enumeration order (the form older snap-ins take a selection in). */
	default ObjectEntry[] toArray()
	{
		java.util.Vector v = new java.util.Vector();
		for (ObjectEntryEnumeration e = elements(); e.hasMoreElements();)
			v.addElement(e.next());
		ObjectEntry[] entries = new ObjectEntry[v.size()];
		v.copyInto(entries);
		return entries;
	}
}
