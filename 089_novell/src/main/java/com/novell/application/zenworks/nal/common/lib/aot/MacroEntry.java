/*
 * Holds one macro's name and value; Read takes the two strings in order, and Write turns them into
 * bytes, sets the size and writes header, then strings.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 10 entry: a macro of an application, its name and its value.
 */
public class MacroEntry extends Entry
{
    public String m_Name;
    public String m_Value;

    public MacroEntry(String name, String value)
    {
        super(10, 0, 0);

        m_Name = name;
        m_Value = value;
    }

    /**
     * Any header not of type 10 throws, so Read runs only on macro records.
     */
    public MacroEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 10)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Name = ReadOctetString(dis);
        m_Value = ReadOctetString(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        byte name[] = m_Name.getBytes();
        byte value[] = m_Value.getBytes();

        // each string with its 4-byte length
        m_iSize = CalcHeaderSize() + 8 + name.length + value.length;

        // The size goes out in this header; name "A" and value "bc" give the header plus 11.
        super.Write(dos);

        WriteOctetString(dos, name);
        WriteOctetString(dos, value);
    }

    public String toString()
    {
        return super.toString() + ";" + m_Name + ";" + m_Value;
    }
}
