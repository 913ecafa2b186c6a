package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Type 16 entry: an inventory record of the operating system (the subtype) and its major and minor
 * version. The body is the fields below in order, each number a 4-byte word and each string with
 * its 4-byte length.
 */
public class InvOSVersionEntry extends Entry
{
    public int m_Major;
    public int m_Minor;

    public InvOSVersionEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 16)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Major = Readnuint32(dis);
        m_Minor = Readnuint32(dis);
    }
}
