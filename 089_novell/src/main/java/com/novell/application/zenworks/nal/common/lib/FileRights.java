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
            NetwareFile file = open(context, granted[i].m_Path);
            try
            {
                file.setTrustee(new Trustee(trustee, granted[i].m_Rights), 1);
            }
            finally
            {
                close(file);
            }
        }
        for (int i = 0; removed != null && i < removed.length; i++)
        {
            NetwareFile file = open(context, removed[i].m_Path);
            try
            {
                file.setTrustee(new Trustee(trustee, removed[i].m_Rights), 3);
            }
            finally
            {
                close(file);
            }
        }
    }

    private static NetwareFile open(DirContext context, String path) throws NamingException
    {
        Hashtable env = new Hashtable(context.getEnvironment());
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
        env.put(Context.PROVIDER_URL, path);
        InitialDirContext root = new InitialDirContext(env);
        try
        {
            return (NetwareFile) root.lookup("");
        }
        finally
        {
            root.close();
        }
    }

    private static void close(Object file) throws NamingException
    {
        if (file instanceof Context)
        {
            ((Context) file).close();
        }
    }
}
