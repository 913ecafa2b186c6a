package com.novell.application.zenworks.nal.common.lib;

import com.novell.application.zenworks.nal.common.lib.structs.FSRights;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.Trustee;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Makes a directory object a trustee of file system paths: each path of the granted rights gets
 * the object as a trustee with those rights, each path of the removed rights loses it. The paths
 * are file system names ("SERVER/VOLUME:path" or "VOLUME:path") of the tree the context is on.
 */
public class FileRights
{
    public FileRights(DirContext context, String trustee, FSRights[] granted, FSRights[] removed)
        throws NamingException
    {
        for (int i = 0; granted != null && i < granted.length; i++)
        {
            open(context, granted[i].m_Path).setTrustee(new Trustee(trustee, granted[i].m_Rights), 1);
        }
        for (int i = 0; removed != null && i < removed.length; i++)
        {
            open(context, removed[i].m_Path).setTrustee(new Trustee(trustee, removed[i].m_Rights), 3);
        }
    }

    private static NetwareFile open(DirContext context, String path) throws NamingException
    {
        Hashtable env = new Hashtable(context.getEnvironment());
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
        env.put(Context.PROVIDER_URL, path);
        return (NetwareFile) new InitialDirContext(env).lookup("");
    }
}
