package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 23 entry: an INI file section an application creates, even with no values. The body holds
 * the flags, the file and the section.
 */
public class NewSectionEntry extends Entry
{
    public int    m_Flags;
    public byte[] m_File;
    public byte[] m_Section;

    public NewSectionEntry(int subType, int flags, byte[] file, byte[] section)
    {
        super(23, subType, 0);

        m_Flags = flags;
        m_File = file;
        m_Section = section;
    }

    public NewSectionEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 23)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_File = ReadByteArray(dis);
        m_Section = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        // the flags word, then each string with its 4-byte length
        m_iSize = CalcHeaderSize() + 12 + m_File.length + m_Section.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        WriteByteArray(dos, m_File);
        WriteByteArray(dos, m_Section);
    }
}
