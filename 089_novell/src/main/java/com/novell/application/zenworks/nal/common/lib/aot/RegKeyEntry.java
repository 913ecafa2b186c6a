package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 6 entry: a registry key an application writes. The subtype says how (as RegValueEntry's
 * does); the body holds the flags and the key's path.
 */
public class RegKeyEntry extends Entry
{
    public int    m_Flags;
    public String m_Name;

    public RegKeyEntry(String name, int subType, int flags)
    {
        super(6, subType, 0);

        m_Name = name;
        m_Flags = flags;
    }

    public RegKeyEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 6)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Name = ReadOctetString(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        byte name[] = m_Name.getBytes();

        // the flags word and the name's 4-byte length
        m_iSize = CalcHeaderSize() + 8 + name.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        WriteOctetString(dos, name);
    }

    public String toString()
    {
        return super.toString() + ";" + m_Flags + ";" + m_Name;
    }
}
