package com.novell.application.zenworks.nalted.common;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.ObjectAttribute;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The values of an App:Folder List attribute, decoded, to look them up by folder level.
 */
public class FolderListAttributeHelper
{
	private Vector folders = new Vector();

	public FolderListAttributeHelper(ObjectAttribute folderList) throws IOException
	{
		for (Enumeration e = folderList.getValueComponents(); e.hasMoreElements();)
			folders.addElement(new FolderListAttribute((HexValue)e.nextElement()));
	}

	/**
	 * @return the folder of that level, or null when the list has none
	 */
	public FolderListAttribute getAttributeInfo(int level)
	{
		for (int i = 0; i < folders.size(); i++)
		{
			FolderListAttribute folder = (FolderListAttribute)folders.elementAt(i);
			if (folder.levelMatch(level))
				return folder;
		}
		return null;
	}

	/**
	 * @return true when this list holds a folder of that level with the other folder's interval
	 *         and name
	 */
	public boolean AttributeCompare(int level, FolderListAttribute other)
	{
		FolderListAttribute folder = getAttributeInfo(level);
		return folder != null && folder.intervalMatch(other.getInterval()) && folder.nameMatch(other.getName());
	}
}
