/*
 * Entry carrying one 32-bit value. The Entry constructor adopts a header that was already read and
 * refuses other types, after which Read supplies the value.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BaseValEntry extends Entry
{
    public int m_Value;

    public BaseValEntry(int iSubType, int value)
    {
        super(8, iSubType, 0);

        m_Value = value;
    }

    public BaseValEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 8)
            throw new IOException("INVALID CMF TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Value = Readnuint32(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        // The payload is exactly one 32-bit field, so the size is the header plus 4.
        m_iSize = CalcHeaderSize() + 4;

        super.Write(dos);

        Writenuint32(dos, m_Value);
    }
}
