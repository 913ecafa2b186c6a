package com.novell.application.zenworks.nal.common.lib.structs;

import java.util.Vector;

/**
 * One source of inherited applications, as ZenApp.nwappGetInheritedApps returns them: the name of
 * the object the applications come from (after one leading character) and its Application entries.
 */
public class Folder
{
    public String m_Name;
    public Vector m_Vector;

    public Folder(String name, Vector applications)
    {
        m_Name = name;
        m_Vector = applications;
    }
}
