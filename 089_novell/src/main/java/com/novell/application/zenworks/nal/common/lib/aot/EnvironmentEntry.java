package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 24 entry: one environment variable an application sets. Subtype 1 replaces the variable,
 * subtype 2 appends to it after the separator character. The body holds flags, the separator, the
 * name and the value.
 */
public class EnvironmentEntry extends Entry
{
    public int    m_Flags;
    public int    m_SepChar;
    public String m_Name;
    public String m_Value;

    public EnvironmentEntry(int subType, int flags, int sepChar, String name, String value)
    {
        super(24, subType, 0);

        m_Flags = flags;
        m_SepChar = sepChar;
        m_Name = name;
        m_Value = value;
    }

    public EnvironmentEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 24)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_SepChar = Readnuint32(dis);
        m_Name = ReadOctetString(dis);
        m_Value = ReadOctetString(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        byte name[] = m_Name.getBytes();
        byte value[] = m_Value.getBytes();

        // flags and separator, then each string with its 4-byte length
        m_iSize = CalcHeaderSize() + 16 + name.length + value.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_SepChar);
        WriteOctetString(dos, name);
        WriteOctetString(dos, value);
    }

    public String toString()
    {
        return super.toString() + ";" + m_Name + ";" + m_Value;
    }
}
