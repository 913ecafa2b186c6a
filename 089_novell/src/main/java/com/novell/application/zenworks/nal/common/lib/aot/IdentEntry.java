package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 3 entry: one value (identifier = value) of a section of an INI file an application
 * changes. The subtype says how the value is written; the body holds the flags, the file, the
 * section, the identifier and the value.
 */
public class IdentEntry extends Entry
{
    public int    m_Flags;
    public byte[] m_File;
    public byte[] m_Section;
    public byte[] m_Identifier;
    public byte[] m_Value;

    public IdentEntry(int subType, int flags, byte[] file, byte[] section, byte[] identifier, byte[] value)
    {
        super(3, subType, 0);

        m_Flags = flags;
        m_File = file;
        m_Section = section;
        m_Identifier = identifier;
        m_Value = value;
    }

    public IdentEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 3)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_File = ReadByteArray(dis);
        m_Section = ReadByteArray(dis);
        m_Identifier = ReadByteArray(dis);
        m_Value = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        // the flags word, then each string with its 4-byte length
        m_iSize = CalcHeaderSize() + 20 + m_File.length + m_Section.length + m_Identifier.length + m_Value.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        WriteByteArray(dos, m_File);
        WriteByteArray(dos, m_Section);
        WriteByteArray(dos, m_Identifier);
        WriteByteArray(dos, m_Value);
    }
}
