// Stand-in for the web admin host's (portal) module: a module package (.npm, a zip file) and
// the title, version and id of its manifest.
package com.novell.nps.serviceProviders;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class PortalModule
{
    private final File file;
    private final Attributes attributes;

    public PortalModule(File file) throws IOException
    {
        this.file = file;
        JarFile jar = new JarFile(file);
        try
        {
            Manifest m = jar.getManifest();
            attributes = m == null ? new Attributes() : m.getMainAttributes();
        }
        finally
        {
            jar.close();
        }
    }

    public File getFile()
    {
        return file;
    }

    public String getModuleTitle()
    {
        String title = attributes.getValue("Implementation-Title");
        return title != null ? title : file.getName();
    }

    /** The version, or null when the manifest names none. */
    public String getModuleVersion()
    {
        return attributes.getValue("Implementation-Version");
    }

    public String getModuleID()
    {
        return attributes.getValue("Module-ID");
    }
}
