package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 22 entry: a program group the application creates (subtype 1) or adds to (subtype 2):
 * a flags word, then the group's name with its 4-byte length.
 */
public class ProgmanGroupEntry extends Entry
{
    public int     m_Flags;
    public byte[]  m_GroupName;

    public ProgmanGroupEntry(int iSubType, int flags, byte[] groupName)
    {
        super(22, iSubType, 0);

        m_Flags = flags;
        m_GroupName = groupName;
    }

    public ProgmanGroupEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 22)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_GroupName = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        m_iSize = CalcHeaderSize() + 8 + m_GroupName.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        WriteOctetString(dos, m_GroupName);
    }
}
