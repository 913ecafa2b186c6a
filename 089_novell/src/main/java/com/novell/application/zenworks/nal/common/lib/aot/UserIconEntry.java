package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 19 entry: an icon or shortcut of the application. The body is four words (flags, icon
 * index, show command, separate memory space), then six strings with their 4-byte lengths: the
 * location (group or .lnk path), the name, the program's path, its command line, the icon file
 * and the working directory. An absent string is written empty.
 */
public class UserIconEntry extends Entry
{
    public int     m_Flags;
    public int     m_IconIndex;
    public int     m_ShowCommand;
    public int     m_SeparateMemSpace;
    public byte[]  m_IconLocation;
    public byte[]  m_Name;
    public byte[]  m_Path;
    public byte[]  m_CmdLine;
    public byte[]  m_IconPath;
    public byte[]  m_DefaultDir;

    public UserIconEntry(int iSubType, int flags, int iconIndex, int showCommand, int separateMemSpace,
        byte[] location, byte[] name, byte[] path, byte[] cmdLine, byte[] iconPath, byte[] defaultDir)
    {
        super(19, iSubType, 0);

        m_Flags = flags;
        m_IconIndex = iconIndex;
        m_ShowCommand = showCommand;
        m_SeparateMemSpace = separateMemSpace;
        m_IconLocation = location;
        m_Name = name;
        m_Path = path;
        m_CmdLine = cmdLine;
        m_IconPath = iconPath;
        m_DefaultDir = defaultDir;
    }

    public UserIconEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 19)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_Flags = Readnuint32(dis);
        m_IconIndex = Readnuint32(dis);
        m_ShowCommand = Readnuint32(dis);
        m_SeparateMemSpace = Readnuint32(dis);
        m_IconLocation = ReadByteArray(dis);
        m_Name = ReadByteArray(dis);
        m_Path = ReadByteArray(dis);
        m_CmdLine = ReadByteArray(dis);
        m_IconPath = ReadByteArray(dis);
        m_DefaultDir = ReadByteArray(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        byte[][] strings = { m_IconLocation, m_Name, m_Path, m_CmdLine, m_IconPath, m_DefaultDir };

        m_iSize = CalcHeaderSize() + 16;
        for (int i = 0; i < strings.length; i++)
            m_iSize += 4 + (strings[i] == null ? 0 : strings[i].length);

        super.Write(dos);

        Writenuint32(dos, m_Flags);
        Writenuint32(dos, m_IconIndex);
        Writenuint32(dos, m_ShowCommand);
        Writenuint32(dos, m_SeparateMemSpace);
        for (int i = 0; i < strings.length; i++)
            WriteOctetString(dos, strings[i] == null ? new byte[0] : strings[i]);
    }
}
