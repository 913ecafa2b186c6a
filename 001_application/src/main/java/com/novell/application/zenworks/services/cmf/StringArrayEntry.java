/*
 * Holds a counted list of strings. Write sizes the record, then writes the count and each string.
 * Read takes them back in the same order, either after a header the caller has already read or by
 * reading the header itself.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * StringArrayEntry.java
 *
 * A list of strings (type 1100; the sub-type tells what they are): the count, then each string
 * as an octet string.
 */
public class StringArrayEntry extends Entry
{
	private String[] m_strings = new String[0];

	public StringArrayEntry(String[] strings)
	{
		m_iType = 1100;
		// A null array becomes empty, so Write and toString can still index it.
		m_strings = strings == null ? new String[0] : strings;
	}

	public StringArrayEntry(Entry entry) throws IOException
	{
		super(entry);
		if (entry.m_iType != 1100)
			throw new IOException("INVALID CMF TYPE");
	}

	public String[] getStrings()
	{
		return m_strings;
	}

	/**
	 * Reads the body; with readHeader the header first.
	 */
	public void Read(DataInputStream dis, boolean readHeader) throws IOException
	{
		// With readHeader false, the caller must already have read the header, as it does before
		// building this from a plain Entry.
		if (readHeader)
			ReadHeader(dis);
		int count = Readnuint32(dis);
		// A count with its top bit set reads back as negative and is refused before any array is
		// made.
		if (count < 0)
			throw new IOException("INVALID CMF STRING COUNT");
		m_strings = new String[count];
		for (int i = 0; i < count; i++)
			m_strings[i] = ReadOctetString(dis);
	}

	public void Read(DataInputStream dis) throws IOException
	{
		Read(dis, false);
	}

	public void Write(DataOutputStream dos) throws IOException
	{
		byte[][] b = new byte[m_strings.length][];
		// For {"ab", "cde"} the size is 12 + 4 + (4 + 2) + (4 + 3) = 29.
		m_iSize = CalcHeaderSize() + 4;
		for (int i = 0; i < m_strings.length; i++)
		{
			b[i] = m_strings[i].getBytes();
			m_iSize += 4 + b[i].length;
		}
		super.Write(dos);
		Writenuint32(dos, m_strings.length);
		for (int i = 0; i < b.length; i++)
			WriteOctetString(dos, b[i]);
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer(super.toString());
		for (int i = 0; i < m_strings.length; i++)
			sb.append(';').append(m_strings[i]);
		return sb.toString();
	}
}
