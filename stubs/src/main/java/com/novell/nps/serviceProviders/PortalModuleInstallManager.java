// Stand-in for the web admin host's (portal) module installer: unpacks module packages (.npm)
// into the portal's web application folder (see ZipOps).
package com.novell.nps.serviceProviders;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.PCO;

public class PortalModuleInstallManager
{
    private final File[] packages;
    private final File portalDir;

    public PortalModuleInstallManager(File npm, File portalDir)
    {
        this.packages = new File[] { npm };
        this.portalDir = portalDir;
    }

    public PortalModuleInstallManager(File npm, PortalConnection connection, PCO pco, String ldapAddress, File portalDir)
    {
        this(npm, portalDir);
    }

    /** Installs the packages into the portal folder at once. */
    public PortalModuleInstallManager(File[] npms, PortalConnection connection, PCO pco, String ldapAddress, File portalDir)
        throws IOException
    {
        this.packages = npms;
        this.portalDir = portalDir;
        for (int i = 0; i < npms.length; i++)
            ZipOps.installModule(npms[i].getPath(), portalDir.getPath());
    }

    public PortalModule[] getModules() throws IOException
    {
        PortalModule[] modules = new PortalModule[packages.length];
        for (int i = 0; i < packages.length; i++)
            modules[i] = new PortalModule(packages[i]);
        return modules;
    }

    /** Installs the packages into packDir (the portal folder); tmpDir is not needed. */
    public void install(String packDir, String tmpDir) throws IOException
    {
        for (int i = 0; i < packages.length; i++)
            ZipOps.installModule(packages[i].getPath(), packDir);
    }

    /**
     * Installs the packages into the portal folder given at construction.
     * @return one line per package: its title, version and the number of files written
     */
    public String[] install(String portalUrl, String contextPath, PCO pco) throws IOException
    {
        Vector lines = new Vector();
        for (int i = 0; i < packages.length; i++)
        {
            PortalModule m = new PortalModule(packages[i]);
            Vector written = ZipOps.installModule(packages[i].getPath(), portalDir.getPath());
            lines.addElement(m.getModuleTitle() + " " + m.getModuleVersion() + ": " + written.size()
                + " files installed for " + portalUrl + contextPath);
        }
        return (String[])lines.toArray(new String[lines.size()]);
    }
}
