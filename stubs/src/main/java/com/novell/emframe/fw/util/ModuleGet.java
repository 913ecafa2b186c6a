// Stand-in for the web admin host's (eMFrame) module download: reads the module descriptor at
// the descriptor URL (a properties file: modules=id,id,...; id.version, id.description[.LANG],
// id.package, id.selected, id.platforms) and downloads the chosen modules' packages into the
// destination folder as id_version.npm.
package com.novell.emframe.fw.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import com.novell.emframe.fw.config.ModuleInfo;

public class ModuleGet
{
    private static String descriptorUrl = System.getProperty("emframe.descriptor.url", "");
    private static Properties cache = null;

    private final String version;
    private final String platform;
    private final File dest;

    public ModuleGet(String version, String platform, String destDir)
    {
        this.version = version;
        this.platform = platform;
        this.dest = new File(destDir);
    }

    public static String getDescriptorUrl()
    {
        return descriptorUrl;
    }

    public static void setDescriptorUrl(String url)
    {
        descriptorUrl = url;
    }

    public static synchronized void clearCache()
    {
        cache = null;
    }

    private static synchronized Properties descriptor()
    {
        if (cache == null)
        {
            cache = new Properties();
            try
            {
                InputStream in = new URL(descriptorUrl).openStream();
                try
                {
                    cache.load(in);
                }
                finally
                {
                    in.close();
                }
            }
            catch (Exception e)
            {
                System.out.println("ModuleGet: cannot read " + descriptorUrl + ": " + e);
            }
        }
        return cache;
    }

    /** The modules of the descriptor for this platform (all when a module names none). */
    public Vector getList()
    {
        Properties d = descriptor();
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(d.getProperty("modules", ""), ", ");
        while (st.hasMoreTokens())
        {
            String id = st.nextToken();
            String platforms = d.getProperty(id + ".platforms");
            if (platforms == null || platform == null || platforms.toLowerCase().indexOf(platform.toLowerCase()) != -1)
                v.addElement(new ModuleInfo(id, d));
        }
        return v;
    }

    /**
     * The modules whose package of the offered version is not in the destination folder;
     * with includeNew false only those of which some version is there.
     */
    public Vector getUpdateList(boolean includeNew)
    {
        Vector all = getList();
        Vector v = new Vector();
        String[] present = dest.list();
        for (int i = 0; i < all.size(); i++)
        {
            ModuleInfo info = (ModuleInfo)all.elementAt(i);
            if (new File(dest, info.getFileName()).exists())
                continue;
            boolean someVersion = false;
            for (int j = 0; present != null && j < present.length; j++)
                someVersion |= present[j].startsWith(info.getModuleID() + "_");
            if (includeNew || someVersion)
                v.addElement(info);
        }
        return v;
    }

    /** Downloads the packages of the modules given; false when one of them fails. */
    public boolean getModules(Vector modules)
    {
        boolean ok = true;
        dest.mkdirs();
        for (int i = 0; i < modules.size(); i++)
        {
            ModuleInfo info = (ModuleInfo)modules.elementAt(i);
            try
            {
                InputStream in = new URL(new URL(descriptorUrl), info.getPackage()).openStream();
                OutputStream out = new FileOutputStream(new File(dest, info.getFileName()));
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
            }
            catch (Exception e)
            {
                System.out.println("ModuleGet: cannot get " + info.getModuleID() + ": " + e);
                ok = false;
            }
        }
        return ok;
    }
}
