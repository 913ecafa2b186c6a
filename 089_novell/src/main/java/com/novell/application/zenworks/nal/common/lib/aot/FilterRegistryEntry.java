package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 36 entry: a requirement on a registry key or value: the type of its data (1 string, 4
 * binary), the key, the value name and the data. The body is the flags word (the comparison), a
 * reserved word, then the fields below in order, each number a 4-byte word and each string with
 * its 4-byte length.
 */
public class FilterRegistryEntry extends Entry
{
    public int m_Flags;
    public int m_Reserved;
    public int m_RegType;
    public byte[] m_Key;
    public byte[] m_Value;
    public byte[] m_Data;

    public FilterRegistryEntry(int iSubType, int flags, int reserved, int regType, byte[] key, byte[] value, byte[] data)
    {
        super(36, iSubType, 0);

        m_Flags = flags;
        m_Reserved = reserved;
        m_RegType = regType;
        m_Key = key;
        m_Value = value;
        m_Data = data;
    }

    public FilterRegistryEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 36)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Reserved = Readnuint32(dis);
        m_RegType = Readnuint32(dis);
        m_Key = ReadByteArray(dis);
        m_Value = ReadByteArray(dis);
        m_Data = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        m_iSize = CalcHeaderSize() + 24 + m_Key.length + m_Value.length + m_Data.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_Reserved);
        Writenuint32(dos, m_RegType);
        WriteOctetString(dos, m_Key);
        WriteOctetString(dos, m_Value);
        WriteOctetString(dos, m_Data);
    }
}
