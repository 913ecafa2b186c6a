// Stand-in for the web admin host's (portal) configuration manager: holds the configuration
// object and the connection that module installs use.
package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;

public class ConfigManager
{
    private static PCO pco;
    private static PortalConnection connection;
    private static Object installSettings;

    public static void init(PCO p)
    {
        pco = p;
    }

    public static void installInit(PortalConnection pc, Object settings)
    {
        connection = pc;
        installSettings = settings;
    }

    public static PCO getPCO()
    {
        return pco;
    }

    public static PortalConnection getConnection()
    {
        return connection;
    }
}
