package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * FileExEntry.java
 *
 * A file of a component (type 1004): the file name, the folder it goes to, the file it comes
 * from, its file group, flags, attributes and last modification time.
 */
public class FileExEntry extends Entry
{
	public int m_Flags;
	public int m_Attributes;
	public long m_LastModTime;
	public String m_FileName = "";
	public String m_TargetPath = "";
	public String m_SourceFile = "";
	public String m_FileGroup = "";
	/** The target path with its variables resolved, set where a package is processed. */
	public String m_usableTargetPath;

	public FileExEntry()
	{
		m_iType = 1004;
	}

	public FileExEntry(Entry entry) throws IOException
	{
		super(entry);
		if (entry.m_iType != 1004)
			throw new IOException("INVALID CMF TYPE");
	}

	public FileExEntry(String fileName, String targetPath, String sourceFile, String fileGroup,
		int subType, int flags, int attributes)
	{
		m_iType = 1004;
		m_iSubType = subType;
		m_FileName = fileName;
		m_TargetPath = targetPath;
		m_SourceFile = sourceFile;
		m_FileGroup = fileGroup;
		m_Flags = flags;
		m_Attributes = attributes;
	}

	public String toString()
	{
		return super.toString() + ";" + m_Flags + ";" + m_Attributes + ";" + m_LastModTime + ";"
			+ m_FileName + ";" + m_TargetPath + ";" + m_SourceFile + ";" + m_FileGroup;
	}

	public void Read(DataInputStream dis) throws IOException
	{
		m_Flags = Readnuint32(dis);
		m_Attributes = Readnuint32(dis);
		m_LastModTime = Readnuint64(dis);
		m_FileName = ReadOctetString(dis);
		m_TargetPath = ReadOctetString(dis);
		m_SourceFile = ReadOctetString(dis);
		m_FileGroup = ReadOctetString(dis);
	}

	public void Write(DataOutputStream dos) throws IOException
	{
		byte[] name = m_FileName.getBytes();
		byte[] target = m_TargetPath.getBytes();
		byte[] source = m_SourceFile.getBytes();
		byte[] group = m_FileGroup.getBytes();
		m_iSize = CalcHeaderSize() + 4 + 4 + 8 + (4 + name.length) + (4 + target.length)
			+ (4 + source.length) + (4 + group.length);
		super.Write(dos);
		Writenuint32(dos, m_Flags);
		Writenuint32(dos, m_Attributes);
		Writenuint64(dos, m_LastModTime);
		WriteOctetString(dos, name);
		WriteOctetString(dos, target);
		WriteOctetString(dos, source);
		WriteOctetString(dos, group);
	}

	/* a file entry needs a target */
	public boolean isValid()
	{
		return m_TargetPath != null && !m_TargetPath.equals("");
	}
}
