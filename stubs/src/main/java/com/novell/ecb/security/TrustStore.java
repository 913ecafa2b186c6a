// Stand-in helper of the security command beans: the key store the commands work on, the JKS
// file named by javax.net.ssl.trustStore (password javax.net.ssl.trustStorePassword, default
// "changeit"); a missing file is an empty store.
package com.novell.ecb.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;

import com.novell.ecb.CommandException;

class TrustStore
{
    static File file() throws CommandException
    {
        String path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null)
            throw new CommandException("javax.net.ssl.trustStore is not set");
        return new File(path);
    }

    static char[] password()
    {
        return System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
    }

    static KeyStore load() throws CommandException
    {
        File f = file();
        try
        {
            KeyStore ks = KeyStore.getInstance("JKS");
            if (f.isFile())
            {
                InputStream in = new FileInputStream(f);
                try
                {
                    ks.load(in, password());
                }
                finally
                {
                    in.close();
                }
            }
            else
                ks.load(null, null);
            return ks;
        }
        catch (Exception e)
        {
            throw new CommandException("cannot read the key store " + f, e);
        }
    }

    static void save(KeyStore ks) throws CommandException
    {
        File f = file();
        try
        {
            OutputStream out = new FileOutputStream(f);
            try
            {
                ks.store(out, password());
            }
            finally
            {
                out.close();
            }
        }
        catch (Exception e)
        {
            throw new CommandException("cannot write the key store " + f, e);
        }
    }
}
