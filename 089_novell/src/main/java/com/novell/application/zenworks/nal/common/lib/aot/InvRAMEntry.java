package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Type 13 entry: an inventory record of the workstation's memory in MB. The body is the fields
 * below in order, each number a 4-byte word and each string with its 4-byte length.
 */
public class InvRAMEntry extends Entry
{
    public int m_Value;

    public InvRAMEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 13)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Value = Readnuint32(dis);
    }
}
