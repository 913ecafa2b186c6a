package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 33 entry: a requirement on the processor (its code). The body is the flags word (the
 * comparison), a reserved word, then the fields below in order, each number a 4-byte word and each
 * string with its 4-byte length.
 */
public class FilterProcessorEntry extends Entry
{
    public int m_Flags;
    public int m_Reserved;
    public int m_Value;

    public FilterProcessorEntry(int iSubType, int flags, int reserved, int value)
    {
        super(33, iSubType, 0);

        m_Flags = flags;
        m_Reserved = reserved;
        m_Value = value;
    }

    public FilterProcessorEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 33)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Reserved = Readnuint32(dis);
        m_Value = Readnuint32(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        m_iSize = CalcHeaderSize() + 12;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_Reserved);
        Writenuint32(dos, m_Value);
    }
}
