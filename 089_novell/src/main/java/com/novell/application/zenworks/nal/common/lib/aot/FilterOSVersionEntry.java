package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 30 entry: a requirement on the operating system: its type (1 Windows 3.x, 2 Windows 95/98,
 * else NT) and version. The body is the flags word (the comparison), a reserved word, then the
 * fields below in order, each number a 4-byte word and each string with its 4-byte length.
 */
public class FilterOSVersionEntry extends Entry
{
    public int m_Flags;
    public int m_Reserved;
    public int m_OSType;
    public int m_Major;
    public int m_Minor;
    public int m_Revision;

    public FilterOSVersionEntry(int iSubType, int flags, int reserved, int oSType, int major, int minor, int revision)
    {
        super(30, iSubType, 0);

        m_Flags = flags;
        m_Reserved = reserved;
        m_OSType = oSType;
        m_Major = major;
        m_Minor = minor;
        m_Revision = revision;
    }

    public FilterOSVersionEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 30)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Reserved = Readnuint32(dis);
        m_OSType = Readnuint32(dis);
        m_Major = Readnuint32(dis);
        m_Minor = Readnuint32(dis);
        m_Revision = Readnuint32(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        m_iSize = CalcHeaderSize() + 24;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_Reserved);
        Writenuint32(dos, m_OSType);
        Writenuint32(dos, m_Major);
        Writenuint32(dos, m_Minor);
        Writenuint32(dos, m_Revision);
    }
}
