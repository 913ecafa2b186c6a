/*
 * Entry describing a registry value: flags, value type, key, name and, for subtype 1 only, a data
 * byte array. Read and Write handle the fields in the same order, so both must change together.
 * The getters and setters convert m_Data between bytes, strings and a big-endian int, and toString
 * and toPrintStream render it through getDataString.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RegValueEntry extends Entry
{

    public int    m_Flags;
    public int    m_ValueType;
    public String m_Key;
    public String m_Name;
    public byte[]    m_Data;               // only read when the subtype is 1

    /**
     * Prepares an entry for writing; m_Data starts empty so Write can take its length even before
     * any setData call.
     */
    public RegValueEntry(int subType, String key, String name, int flags)
    {
        m_iType     = 5;
        m_iSubType  = subType;
        m_Key       = key;
        m_Name      = name;
        m_Data      = new byte[0];
        m_Flags     = flags;
    }

    public RegValueEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 5)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_ValueType = Readnuint32(dis);
        m_Key = ReadOctetString(dis);
        m_Name = ReadOctetString(dis);

        // For other subtypes m_Data is not read and keeps its prior value, which is null after the
        // Entry constructor.
        if (m_iSubType == 1)
        {
            m_Data = ReadByteArray(dis);
        }


        switch (m_ValueType)
        {
            // strip a trailing null from string values
            case 2:
            case 4:
            case 6:
                // Only one trailing zero byte is removed: {'a','b',0} becomes {'a','b'}, and
                // {'a',0,0} keeps one zero.
                if(m_Data != null)
                {
                    if(m_Data.length > 0)
                    {   // string not empty.
                        if(m_Data[m_Data.length-1] == 0)
                        {   // strip trailing null.
                            byte[] tmpData = new byte[m_Data.length-1];
                            for(int appVar=0;appVar < tmpData.length;appVar++)
                                tmpData[appVar] = m_Data[appVar];
                            m_Data = tmpData;
                        }
                    }
                }
                break;
        }
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        // assume a max of 4 bytes for the size of m_Name, m_Key, and m_Data when figuring header size

        byte Key[] = m_Key.getBytes();
        byte Name[] = m_Name.getBytes();

        // Sixteen covers the two 32-bit fields and two 4-byte length allowances. Key "ab" and name
        // "c" give the header plus 19, and subtype 1 with 3 data bytes adds 7 more.
        int len = CalcHeaderSize() + Key.length + Name.length + 16;

        if (m_iSubType == 1)
            len += 4 + m_Data.length;

        m_iSize = len;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_ValueType);
        WriteOctetString(dos, Key);
        WriteOctetString(dos, Name);

        if (m_iSubType == 1)
            WriteByteArray(dos, m_Data);
    }

    /**
     * With fewer than four bytes the missing low bytes stay zero, so {0x01, 0x02} yields
     * 0x01020000, and an empty array yields 0.
     */
    public int getDataInt()
    {
        int data = 0;

        // the first four bytes are read as a big-endian int
        for (int i = 0; i < 4 && i < m_Data.length; i++)
        {

            int temp = m_Data[i];

            // Masking undoes sign extension, so byte 0xFF contributes 255 rather than -1.
            temp &= 0xFF;

            temp <<= (3 - i) * 8;

            data |= temp;
        }

        return data;
    }

    public String getDataMultiString()
    {
        return new String(m_Data);
    }

    public String getDataString()
    {
        if (m_Data == null)
            return new String("null");
        return new String(m_Data);
    }

    public int getFlags()
    {
        return m_Flags;
    }

    /**
     * Stores the int big-endian, matching getDataInt: 258 becomes {0, 0, 1, 2}.
     */
    public void setData(int data)
    {
        m_Data = new byte[4];


        for (int i = 0; i < 4; i++)
        {
            m_Data[3-i] = (byte) (data >> i * 8);
        }
    }

    public void setData(String data)
    {
        m_Data = data.getBytes();
    }

    public void setData(byte[] data)
    {
        // A null argument becomes an empty array so Write and getDataInt can still take its
        // length.
        if (data != null)
            m_Data = data;
        else
            m_Data = new byte[0];
    }

    public void toPrintStream(PrintStream output)
    {
        super.toPrintStream(output);

        output.println("Flags = " + m_Flags);
        output.println("Key = " + m_Key);
        output.println("Name = " + m_Name);
        output.println("Data = " + getDataString());
    }

    public String toString()
    {
        return new String(super.toString() + ";" +
                          m_Flags + ";" +
                          m_Key + ";" +
                          m_Name + ";" +
                          getDataString());
    }
}
