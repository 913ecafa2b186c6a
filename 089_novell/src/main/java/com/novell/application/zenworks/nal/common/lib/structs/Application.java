package com.novell.application.zenworks.nal.common.lib.structs;

/**
 * One inherited application of a Folder: its name (after one leading character) and the
 * association flags that place it (0x1 launcher, 0x2 force run, 0x4 start menu, 0x8 desktop,
 * 0x20 system tray, 0x40 workstation, 0x80 start bar, 0x100 force cache).
 */
public class Application
{
    public String m_Name;
    public long m_LocationMask;

    public Application(String name, long locationMask)
    {
        m_Name = name;
        m_LocationMask = locationMask;
    }
}
