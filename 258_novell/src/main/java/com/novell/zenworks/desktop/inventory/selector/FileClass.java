package com.novell.zenworks.desktop.inventory.selector;

/**
 * A scan file name with its last-modified time, sorted by SelectorCompareTime.
 */
class FileClass
{
	String fileName;
	long fileTime;

	FileClass(String fileName, long fileTime)
	{
		this.fileName = fileName;
		this.fileTime = fileTime;
	}
}
