package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Type 14 entry: an inventory record of a disk: its free space in MB and its drive. The body is
 * the fields below in order, each number a 4-byte word and each string with its 4-byte length.
 */
public class InvDiskEntry extends Entry
{
    public int m_Value;
    public byte[] m_Drive;

    public InvDiskEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 14)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Value = Readnuint32(dis);
        m_Drive = ReadByteArray(dis);
    }
}
