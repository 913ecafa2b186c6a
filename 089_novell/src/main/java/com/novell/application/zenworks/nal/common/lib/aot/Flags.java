package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 20 entry: a set of yes/no settings. m_Mask names the settings the entry sets and m_Flags
 * holds their bits; the subtype says whose settings they are (1 user, 2 workstation).
 */
public class Flags extends Entry
{
    public int m_Flags;
    public int m_Mask;

    public Flags(int subType, int flags, int mask)
    {
        super(20, subType, 0);

        m_Flags = flags;
        m_Mask = mask;
    }

    public Flags(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 20)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Mask = Readnuint32(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        m_iSize = CalcHeaderSize() + 8;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_Mask);
    }
}
