package com.novell.application.zenworks.nalted.services;

import com.novell.application.zenworks.services.cmf.FileExEntry;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The file entries of an application in the previous distribution (its mirror file), by key.
 * Entries that the new gather finds again are checked; the rest are deleted from the clients.
 */
public class AppFileMirrorTable
{
	private Hashtable pairs = new Hashtable();

	/**
	 * @param fileEntries key to FileExEntry, as the mirror file holds them
	 */
	public AppFileMirrorTable(Hashtable fileEntries)
	{
		for (Enumeration e = fileEntries.keys(); e.hasMoreElements();)
		{
			Object key = e.nextElement();
			pairs.put(key, new FileEntryAccessPair((FileExEntry)fileEntries.get(key)));
		}
	}

	/**
	 * @return the previous file entry of that key, or null
	 */
	public FileExEntry get(String key)
	{
		FileEntryAccessPair pair = (FileEntryAccessPair)pairs.get(key);
		return pair == null ? null : pair.getFileEntry();
	}

	public void setChecked(String key)
	{
		FileEntryAccessPair pair = (FileEntryAccessPair)pairs.get(key);
		if (pair != null)
			pair.setChecked();
	}

	/**
	 * @return the FileEntryAccessPair of every previous file entry
	 */
	public Enumeration elements()
	{
		return pairs.elements();
	}
}
