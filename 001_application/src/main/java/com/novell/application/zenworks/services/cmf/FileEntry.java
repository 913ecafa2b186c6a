/*
 * Holds one file-copy record. The copy constructor accepts only a header of type 1. Read fills
 * both the byte and the text form of each name from the body. Write rebuilds the bytes from the
 * text forms, sets the size, and then writes the header and body.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * FileEntry.java
 *
 * A file to copy (type 1): flags, source and target file. The names are kept as read
 * (m_SourceFile, m_TargetFile) and as text (m_sSourceFile, m_sTargetFile); Write writes the
 * text forms.
 */
public class FileEntry extends Entry
{
	public int m_Flags;
	public byte[] m_SourceFile = new byte[0];
	public byte[] m_TargetFile = new byte[0];
	public String m_sSourceFile = "";
	public String m_sTargetFile = "";

	public FileEntry()
	{
		m_iType = 1;
	}

	/**
	 * Refuses any header whose type is not 1, so a record of another type is never read as a file
	 * copy.
	 */
	public FileEntry(Entry entry) throws IOException
	{
		super(entry);
		if (entry.m_iType != 1)
			throw new IOException("INVALID CMF TYPE");
	}

	public FileEntry(int subType, int flags, byte[] source, byte[] target)
	{
		m_iType = 1;
		m_iSubType = subType;
		m_Flags = flags;
		m_SourceFile = source;
		m_TargetFile = target;
		m_sSourceFile = new String(source);
		m_sTargetFile = new String(target);
	}

	public String toString()
	{
		return super.toString() + ";" + m_Flags + ";" + m_sSourceFile + ";" + m_sTargetFile;
	}

	public void Read(DataInputStream dis) throws IOException
	{
		m_Flags = Readnuint32(dis);
		m_SourceFile = ReadByteArray(dis);
		m_TargetFile = ReadByteArray(dis);
		m_sSourceFile = new String(m_SourceFile);
		m_sTargetFile = new String(m_TargetFile);
	}

	/**
	 * Any change made only to m_SourceFile or m_TargetFile is overwritten here, because the bytes
	 * are rebuilt from the text forms.
	 */
	public void Write(DataOutputStream dos) throws IOException
	{
		m_SourceFile = m_sSourceFile.getBytes();
		m_TargetFile = m_sTargetFile.getBytes();
		// The size is the header, the flags word, and each name's length word plus its bytes: a
		// 5-byte source and an 8-byte target give 12 + 4 + 9 + 12 = 37.
		m_iSize = CalcHeaderSize() + 4 + (4 + m_SourceFile.length) + (4 + m_TargetFile.length);
		super.Write(dos);
		Writenuint32(dos, m_Flags);
		WriteByteArray(dos, m_SourceFile);
		WriteByteArray(dos, m_TargetFile);
	}
}
