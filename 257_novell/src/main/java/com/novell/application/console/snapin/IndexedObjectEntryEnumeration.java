/*
 * Declares an enumeration over an indexed list that can be positioned by index, read in blocks
 * forward or backward, counted, and edited in place by insert, append, remove and replace.
 */
package com.novell.application.console.snapin;

/**
 * An enumeration over an indexed list that can be moved and edited.
 */
public interface IndexedObjectEntryEnumeration extends ObjectEntryEnumeration
{
	ObjectEntry previous() throws SnapinException;

	int moveFirst() throws SnapinException;

	int moveLast() throws SnapinException;

	int moveTo(int index) throws SnapinException;

	ObjectEntry[] getNext(int count) throws SnapinException;

	ObjectEntry[] getPrev(int count) throws SnapinException;

	int getCount() throws SnapinException;

	void insert(ObjectEntry oe, int index);

	void append(ObjectEntry oe);

	int remove(ObjectEntry oe);

	void replace(ObjectEntry oldEntry, ObjectEntry newEntry);
}
