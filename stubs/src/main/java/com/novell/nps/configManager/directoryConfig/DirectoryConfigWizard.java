// Stand-in for the web admin host's (portal) directory configuration wizard, which sets the portal
// up in a tree (its configuration object, public user and containers) from the parameters an
// install hands it. The portal host is not rebuilt here: the wizard checks that it was given where
// the portal lives and which configuration object to use, and reports the configuration.
package com.novell.nps.configManager.directoryConfig;

import java.util.Properties;

public class DirectoryConfigWizard
{
    public void configure(Properties parameters, String adminDN, String adminPassword, Properties tenantSettings)
    {
        String[] required = { "PARAMETER_INSTALL_DIRECTORY", "PARAMETER_SERVER_LDAP", "PARAMETER_PCO_DN" };
        for (int i = 0; i < required.length; i++)
            if (parameters.getProperty(required[i]) == null)
                throw new IllegalArgumentException("missing " + required[i]);
        System.out.println("DirectoryConfigWizard: portal in " + parameters.getProperty("PARAMETER_INSTALL_DIRECTORY")
            + " configured by " + adminDN + " with " + parameters.getProperty("PARAMETER_PCO_DN")
            + " on " + parameters.getProperty("PARAMETER_SERVER_LDAP") + ", tenant " + tenantSettings);
    }
}
