package com.novell.application.zenworks.services.cmf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file or folder found on disk (time, size, path) and the CMF entry that a distribution holds
 * for the same path, kept in a DiskHashTable. The entry is stored in its CMF form.
 */
public class DiskHashFileEntry implements Serializable
{
	public int m_iSubType = 0;
	public long m_LastModTime = 0;
	public long m_Size = 0;
	public String m_Path = null;
	public transient Entry m_FileEntry = null;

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

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		byte[] cmf = null;
		if (m_FileEntry != null)
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			m_FileEntry.Write(new DataOutputStream(bytes));
			cmf = bytes.toByteArray();
		}
		out.writeObject(cmf);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		byte[] cmf = (byte[])in.readObject();
		if (cmf != null)
		{
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(cmf));
			Entry header = new Entry();
			header.ReadHeader(dis);
			if (header.m_iType == 1004)
				m_FileEntry = new FileExEntry(header);
			else if (header.m_iType == 1005)
				m_FileEntry = new FileGroupEntry(header);
			else
				m_FileEntry = header;
			m_FileEntry.Read(dis);
		}
	}
}
