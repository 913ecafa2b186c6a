package com.novell.zenworks.desktop.inventory.zencommon;

import java.util.Vector;

/**
 * The result of a directory read or search. returnValue: 100 success, 101 the object does not
 * exist, 102 the directory can't be read, 104 no values found, 105 the search base does not
 * exist. directoryAttributes holds one DirectoryAttribute (or null) per requested name, in
 * request order; entryDN is the object a search result is for.
 */
public class AttributesReturn
{
	public static final int SUCCESS = 100;
	public static final int NO_SUCH_OBJECT = 101;
	public static final int DIRECTORY_ERROR = 102;
	public static final int NO_VALUES = 104;
	public static final int NO_SUCH_CONTAINER = 105;

	public int returnValue;
	public Vector directoryAttributes;
	public String entryDN;

	public AttributesReturn(int returnValue)
	{
		this.returnValue = returnValue;
		this.directoryAttributes = new Vector();
	}

	public String toString()
	{
		return returnValue + (entryDN != null ? " " + entryDN : "") + " " + directoryAttributes;
	}
}
