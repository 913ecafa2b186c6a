package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads records written one after another (with the plain values between them) from a stream:
 * a string record (type 7) comes back as a BaseStrEntry, any other record as an Entry with its
 * body skipped.
 */
public class EntryInputStream
{
	private DataInputStream m_dis;
	private boolean m_bBinary;

	/**
	 * @param binary the form string records are read in (see BaseStrEntry.Read)
	 */
	public EntryInputStream(DataInputStream dis, boolean binary)
	{
		m_dis = dis;
		m_bBinary = binary;
	}

	public Entry getNextEntry() throws IOException
	{
		Entry e = new Entry();
		e.ReadHeader(m_dis);
		if (e.m_iType == 7)
		{
			BaseStrEntry s = new BaseStrEntry(e);
			s.Read(m_dis, m_bBinary);
			return s;
		}
		e.Skip(m_dis);
		return e;
	}

	public int readInt() throws IOException
	{
		return m_dis.readInt();
	}

	public byte readByte() throws IOException
	{
		return m_dis.readByte();
	}
}
