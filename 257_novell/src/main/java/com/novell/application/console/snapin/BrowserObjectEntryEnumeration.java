package com.novell.application.console.snapin;

/**
 * A countable enumeration that can be moved back and forth, as a list browser needs.
 */
public interface BrowserObjectEntryEnumeration extends CountableObjectEntryEnumeration
{
	int moveFirst() throws SnapinException;

	int moveLast() throws SnapinException;

	int moveTo(String name) throws SnapinException;

	ObjectEntry previous() throws SnapinException;

	void refresh();

	void setBlockSize(int blockSize);

	void close();
}
