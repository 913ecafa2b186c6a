// Stand-in for the web admin host's (portal) package operations: a module package (.npm, a zip
// file) is installed by unpacking it into the web application folder and uninstalled by
// deleting the files it holds from there.
package com.novell.nps.serviceProviders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipOps
{
    /** Unpacks the package into dir (not its META-INF); returns the files written. */
    public static Vector installModule(String npmPath, String dir) throws IOException
    {
        Vector written = new Vector();
        File root = new File(dir).getCanonicalFile();
        ZipFile zip = new ZipFile(npmPath);
        try
        {
            for (Enumeration e = zip.entries(); e.hasMoreElements(); )
            {
                ZipEntry entry = (ZipEntry)e.nextElement();
                if (entry.getName().startsWith("META-INF/"))
                    continue;
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath() + File.separator))
                    throw new IOException("entry outside the folder: " + entry.getName());
                if (entry.isDirectory())
                {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try
                {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; )
                        out.write(buf, 0, n);
                }
                finally
                {
                    in.close();
                    out.close();
                }
                written.addElement(target);
            }
        }
        finally
        {
            zip.close();
        }
        return written;
    }

    /** Deletes from dir the files the package holds. */
    public static void uninstallModule(String npmPath, String dir) throws IOException
    {
        ZipFile zip = new ZipFile(npmPath);
        try
        {
            for (Enumeration e = zip.entries(); e.hasMoreElements(); )
            {
                ZipEntry entry = (ZipEntry)e.nextElement();
                if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/"))
                    new File(dir, entry.getName()).delete();
            }
        }
        finally
        {
            zip.close();
        }
    }
}
