package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 32 entry: a requirement on the free space in MB of a disk. The body is the flags word (the
 * comparison), a reserved word, then the fields below in order, each number a 4-byte word and each
 * string with its 4-byte length.
 */
public class FilterDiskEntry extends Entry
{
    public int m_Flags;
    public int m_Reserved;
    public int m_Value;
    public byte[] m_Disk;

    public FilterDiskEntry(int iSubType, int flags, int reserved, int value, byte[] disk)
    {
        super(32, iSubType, 0);

        m_Flags = flags;
        m_Reserved = reserved;
        m_Value = value;
        m_Disk = disk;
    }

    public FilterDiskEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 32)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Reserved = Readnuint32(dis);
        m_Value = Readnuint32(dis);
        m_Disk = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        m_iSize = CalcHeaderSize() + 16 + m_Disk.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_Reserved);
        Writenuint32(dos, m_Value);
        WriteOctetString(dos, m_Disk);
    }
}
