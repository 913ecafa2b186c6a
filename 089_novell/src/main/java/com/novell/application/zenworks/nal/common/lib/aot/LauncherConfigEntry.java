package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The launcher configuration as its first format kept it, before it became a stream of entries:
 * a signature, the flags, the refresh interval in seconds, the number of container levels to
 * read and the name of the e-mail attribute, in the byte order of the entries.
 */
public class LauncherConfigEntry
{
    private int m_Signature;
    private int m_Flags;
    private int m_RefreshSeconds;
    private int m_ContainerLevels;
    private String m_EmailAttribute;

    public void read(DataInputStream dis) throws IOException
    {
        m_Signature = Entry.Readnuint32(dis);
        m_Flags = Entry.Readnuint32(dis);
        m_RefreshSeconds = Entry.Readnuint32(dis);
        m_ContainerLevels = Entry.Readnuint32(dis);
        m_EmailAttribute = Entry.ReadOctetString(dis);
    }

    public int getSignature()
    {
        return m_Signature;
    }

    public int getFlags()
    {
        return m_Flags;
    }

    public int getRefreshSeconds()
    {
        return m_RefreshSeconds;
    }

    public int getContainerLevels()
    {
        return m_ContainerLevels;
    }

    public String getEmailAttribute()
    {
        return m_EmailAttribute;
    }
}
