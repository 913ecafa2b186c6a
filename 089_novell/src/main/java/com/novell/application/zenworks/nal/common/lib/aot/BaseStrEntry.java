/*
 * Entry carrying one string value, read and written with the inherited octet-string helpers. The
 * Entry constructor adopts a header that was already read and refuses other types, and m_Value
 * stays null until Read runs.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BaseStrEntry extends Entry
{
    public String m_Value;

    public BaseStrEntry(int iSubType, String value)
    {
        super(7, iSubType, 0);

        m_Value = value;
    }

    public BaseStrEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 7)
            throw new IOException("INVALID CMF TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Value = ReadOctetString(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        // The size counts encoded bytes, not characters: "abc" in a single-byte charset gives the
        // header plus 7.
        m_iSize = CalcHeaderSize() + 4 + m_Value.getBytes().length;

        super.Write(dos);

        WriteOctetString(dos, m_Value.getBytes());
    }

    public String toString()
    {
        return new String(super.toString() + ";" + m_Value);
    }
}
