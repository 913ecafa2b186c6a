package com.novell.application.zenworks.services.cmf;

import java.io.Serializable;

/**
 * A file or folder found on disk (time, size, path) and the CMF entry that a distribution holds
 * for the same path, kept in a DiskHashTable.
 */
public class DiskHashFileEntry implements Serializable
{
	public int m_iSubType = 0;
	public long m_LastModTime = 0;
	public long m_Size = 0;
	public String m_Path = null;
	public Entry m_FileEntry = null;

	public DiskHashFileEntry()
	{
	}

	public DiskHashFileEntry(long lastModTime, long size, String path, Entry fileEntry)
	{
		m_LastModTime = lastModTime;
		m_Size = size;
		m_Path = path;
		m_FileEntry = fileEntry;
	}

	public void setFileEntry(Entry fileEntry)
	{
		m_FileEntry = fileEntry;
	}
}
