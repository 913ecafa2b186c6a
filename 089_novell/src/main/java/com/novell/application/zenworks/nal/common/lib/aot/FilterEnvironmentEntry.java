package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 35 entry: a requirement on an environment variable: that it exists (subtype 1) or its value
 * (2). The body is the flags word (the comparison), a reserved word, then the fields below in
 * order, each number a 4-byte word and each string with its 4-byte length.
 */
public class FilterEnvironmentEntry extends Entry
{
    public int m_Flags;
    public int m_Reserved;
    public byte[] m_Name;
    public byte[] m_Value;

    public FilterEnvironmentEntry(int iSubType, int flags, int reserved, byte[] name, byte[] value)
    {
        super(35, iSubType, 0);

        m_Flags = flags;
        m_Reserved = reserved;
        m_Name = name;
        m_Value = value;
    }

    public FilterEnvironmentEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 35)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Reserved = Readnuint32(dis);
        m_Name = ReadByteArray(dis);
        m_Value = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        m_iSize = CalcHeaderSize() + 16 + m_Name.length + m_Value.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_Reserved);
        WriteOctetString(dos, m_Name);
        WriteOctetString(dos, m_Value);
    }
}
