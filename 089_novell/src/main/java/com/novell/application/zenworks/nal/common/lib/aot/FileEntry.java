/*
 * Holds one file-copy record and moves it between its fields and an entry stream: the header
 * constructor rejects other types, Read fills the fields in body order, and Write sets the size
 * before writing header and body.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 1 entry: a file to copy, its flags word, then its source and target paths as bytes.
 */
public class FileEntry extends Entry
{
    public int     m_Flags;
    public byte[]  m_SourceFile;
    public byte[]  m_TargetFile;

    public FileEntry(int iSubType, int flags, byte[] sourceFile, byte[] targetFile)
    {
        super(1, iSubType, 0);

        m_Flags = flags;
        m_SourceFile = sourceFile;
        m_TargetFile = targetFile;
    }

    public FileEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 1)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_SourceFile = ReadByteArray(dis);
        m_TargetFile = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        // A null source is written as an empty path, so it reads back as zero bytes; the target
        // must be set.
        byte[] source = m_SourceFile == null ? new byte[0] : m_SourceFile;

        // the flags word, then each path with its 4-byte length
        m_iSize = CalcHeaderSize() + 12 + source.length + m_TargetFile.length;

        // The header carries m_iSize, so the size must be set first; with a 5-byte source and a
        // 7-byte target it is the header plus 24.
        super.Write(dos);

        Writenuint32(dos, m_Flags);
        WriteOctetString(dos, source);
        WriteOctetString(dos, m_TargetFile);
    }

    public String toString()
    {
        return super.toString() + ";" + m_Flags + ";" + (m_SourceFile == null ? "" : new String(m_SourceFile))
            + ";" + new String(m_TargetFile);
    }
}
