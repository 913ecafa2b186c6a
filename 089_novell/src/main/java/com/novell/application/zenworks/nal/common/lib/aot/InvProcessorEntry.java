package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Type 15 entry: an inventory record of the processor (its code). The body is the fields below in
 * order, each number a 4-byte word and each string with its 4-byte length.
 */
public class InvProcessorEntry extends Entry
{
    public int m_Value;

    public InvProcessorEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 15)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Value = Readnuint32(dis);
    }
}
