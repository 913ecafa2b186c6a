package com.novell.application.zenworks.nal.common.lib.structs;

/**
 * File system rights to one path: the trustee ("" for the object the rights are granted to), the
 * path, the rights mask and whether the rights are inherited.
 */
public class FSRights
{
    public String m_Trustee;
    public String m_Path;
    public int m_Rights;
    public boolean m_Inherited;

    public FSRights(String trustee, String path, int rights, boolean inherited)
    {
        m_Trustee = trustee;
        m_Path = path;
        m_Rights = rights;
        m_Inherited = inherited;
    }
}
