/*
 * Holds the owner record for one path. Read takes the two octet strings in the same order that
 * Write puts them. Write computes the size before the header goes out.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The owner to give a file or folder (type 1053): the target path and the owner's name as
 * octet strings.
 */
public class FileOwnerEntry extends Entry
{
	public static final int TYPE = 1053;

	public String m_targetPath = "";
	public String m_fileOwner = "";

	public FileOwnerEntry()
	{
		m_iType = TYPE;
	}

	public FileOwnerEntry(String targetPath, String fileOwner)
	{
		m_iType = TYPE;
		m_targetPath = targetPath;
		m_fileOwner = fileOwner;
	}

	/**
	 * Reads the body only, since the caller has already read the header.
	 */
	public void Read(DataInputStream dis) throws IOException
	{
		m_targetPath = ReadOctetString(dis);
		m_fileOwner = ReadOctetString(dis);
	}

	public void Write(DataOutputStream dos) throws IOException
	{
		byte[] path = m_targetPath.getBytes();
		byte[] owner = m_fileOwner.getBytes();
		// The 8 covers the two length words: a 10-byte path and a 4-byte owner give 12 + 8 + 14 =
		// 34.
		m_iSize = CalcHeaderSize() + 8 + path.length + owner.length;
		super.Write(dos);
		WriteOctetString(dos, path);
		WriteOctetString(dos, owner);
	}

	public String toString()
	{
		return super.toString() + ";" + m_targetPath + ";" + m_fileOwner;
	}
}
