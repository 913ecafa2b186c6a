/*
 * Entry holding a flags word followed by a directory byte array. Write emits the fields in the
 * same order Read consumes them, so changing one means changing the other. The no-argument and
 * Entry constructors leave m_Directory null until it is assigned or read.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DirEntry extends Entry
{
    public int  m_Flags;
    public byte[]  m_Directory;


    public DirEntry()
    {
        super( 2, 0, 0 );
    }

    public DirEntry(int iSubType, int flags, byte[] directory)
    {
        super(2, iSubType, 0);

        m_Flags = flags;
        m_Directory = directory;
    }

    public DirEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 2)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Directory = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        // Eight covers the flags word and the directory's length prefix, so a 5-byte directory
        // gives the header plus 13.
        m_iSize = CalcHeaderSize() + 8 + m_Directory.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        WriteOctetString(dos, m_Directory);
    }

    public String toString()
    {
        return new String(super.toString()+ ";" + m_Flags + ";"  + m_Directory);

    }

}
