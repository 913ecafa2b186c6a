package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 34 entry: a requirement on a file: that it exists (subtype 1), its version (2), its date in
 * seconds (3) or its size (4, in the major version word). The body is the flags word (the
 * comparison), a reserved word, then the fields below in order, each number a 4-byte word and each
 * string with its 4-byte length.
 */
public class FilterFileEntry extends Entry
{
    public int m_Flags;
    public int m_Reserved;
    public int m_FileVerMajor;
    public int m_FileVerMinor;
    public int m_FileVerRevision;
    public int m_FileVerBuild;
    public int m_FileInfoLow;
    public int m_FileInfoHigh;
    public byte[] m_File;

    public FilterFileEntry(int iSubType, int flags, int reserved, int fileVerMajor, int fileVerMinor, int fileVerRevision, int fileVerBuild, int fileInfoLow, int fileInfoHigh, byte[] file)
    {
        super(34, iSubType, 0);

        m_Flags = flags;
        m_Reserved = reserved;
        m_FileVerMajor = fileVerMajor;
        m_FileVerMinor = fileVerMinor;
        m_FileVerRevision = fileVerRevision;
        m_FileVerBuild = fileVerBuild;
        m_FileInfoLow = fileInfoLow;
        m_FileInfoHigh = fileInfoHigh;
        m_File = file;
    }

    public FilterFileEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 34)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_Reserved = Readnuint32(dis);
        m_FileVerMajor = Readnuint32(dis);
        m_FileVerMinor = Readnuint32(dis);
        m_FileVerRevision = Readnuint32(dis);
        m_FileVerBuild = Readnuint32(dis);
        m_FileInfoLow = Readnuint32(dis);
        m_FileInfoHigh = Readnuint32(dis);
        m_File = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        m_iSize = CalcHeaderSize() + 36 + m_File.length;

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_Reserved);
        Writenuint32(dos, m_FileVerMajor);
        Writenuint32(dos, m_FileVerMinor);
        Writenuint32(dos, m_FileVerRevision);
        Writenuint32(dos, m_FileVerBuild);
        Writenuint32(dos, m_FileInfoLow);
        Writenuint32(dos, m_FileInfoHigh);
        WriteOctetString(dos, m_File);
    }
}
