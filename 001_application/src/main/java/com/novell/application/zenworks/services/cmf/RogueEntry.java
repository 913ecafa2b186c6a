/*
 * Carries the policy XML text. The copy constructor accepts only type 1101 headers, and Read and
 * Write encode the text as UTF-8 instead of the platform encoding the other entries use.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The prohibited-file rules (type 1101), an XML document (see RogueFilePolicyEntry) as an
 * octet string.
 */
public class RogueEntry extends Entry
{
	public static final int TYPE = 1101;

	private String m_xmlData = "";

	public RogueEntry(Entry entry) throws IOException
	{
		super(entry);
		if (entry.m_iType != TYPE)
			throw new IOException("INVALID CMF TYPE");
	}

	public RogueEntry(String xmlData)
	{
		m_iType = TYPE;
		m_xmlData = xmlData;
	}

	public String getXMLData()
	{
		return m_xmlData;
	}

	public void Read(DataInputStream dis) throws IOException
	{
		m_xmlData = new String(ReadByteArray(dis), "UTF-8");
	}

	public void Write(DataOutputStream dos) throws IOException
	{
		byte[] b = m_xmlData.getBytes("UTF-8");
		// The size counts encoded bytes, not characters, so "aé" takes 3 bytes.
		m_iSize = CalcHeaderSize() + 4 + b.length;
		super.Write(dos);
		WriteByteArray(dos, b);
	}
}
