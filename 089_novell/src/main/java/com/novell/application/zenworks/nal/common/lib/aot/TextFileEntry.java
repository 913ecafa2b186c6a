package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 21 entry: a change to a text file. The body is a flags word, the file, the text, and for
 * subtype 4 (find and replace) the text that replaces it, each with its 4-byte length.
 */
public class TextFileEntry extends Entry
{
    public int     m_Flags;
    public byte[]  m_File;
    public byte[]  m_String;
    public byte[]  m_NewString;

    public TextFileEntry(int iType, int iSubType, int iSize)
    {
        super(iType, iSubType, iSize);
    }

    public TextFileEntry(int iSubType, int flags, byte[] file, byte[] string, byte[] newString)
    {
        super(21, iSubType, 0);

        m_Flags = flags;
        m_File = file;
        m_String = string;
        m_NewString = newString;
    }

    public TextFileEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 21)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        ReadWithOutFlags(dis);
    }

    /**
     * Reads a body stored without the flags word (older type 11 entries).
     */
    public void ReadWithOutFlags(DataInputStream dis) throws IOException
    {
        m_File = ReadByteArray(dis);
        m_String = ReadByteArray(dis);
        m_NewString = m_iSubType == 4 ? ReadByteArray(dis) : null;
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        boolean replace = m_iSubType == 4;

        m_iSize = CalcHeaderSize() + 12 + m_File.length + m_String.length
            + (replace ? 4 + m_NewString.length : 0);

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        WriteOctetString(dos, m_File);
        WriteOctetString(dos, m_String);
        if (replace)
            WriteOctetString(dos, m_NewString);
    }

    public String toString()
    {
        return super.toString() + ";" + m_Flags + ";" + new String(m_File) + ";" + new String(m_String);
    }
}
