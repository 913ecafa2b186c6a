/*
 * Entry carrying a raw byte array. The array constructor prepares an entry for writing, while the
 * Entry constructor adopts a header that was already read, refuses any other type, and leaves
 * m_Value null until Read fills it.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BaseDataEntry extends Entry
{
    public byte[] m_Value;

    public BaseDataEntry(int iSubType, byte[] value)
    {
        super(17, iSubType, 0);

        m_Value = value;
    }

    public BaseDataEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 17)
            throw new IOException("INVALID CMF TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Value = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        // assume a max of 4 bytes for the size of m_Value when figuring header size

        m_iSize = CalcHeaderSize() + 4 + m_Value.length;

        super.Write(dos);

        WriteByteArray(dos, m_Value);
    }
}
