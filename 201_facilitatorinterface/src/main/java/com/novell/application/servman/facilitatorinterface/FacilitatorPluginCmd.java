package com.novell.application.servman.facilitatorinterface;

import com.novell.orb.service.naming.NamingService;
import com.novell.orb.service.naming.NamingServiceException;
import com.novell.orb.service.naming.NotFound;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * 
 * Utility class that helps sending commands to plugins
 */
public class FacilitatorPluginCmd
{
	/**  
	 * Resolves the Facilitator through the naming service of the orb and sends the command to the plugin.
	 * @param orb ORB.
	 * @param plugin String.
	 * @param command int.
	 * @param arguments String
	 * @exception FacilitatorCORBAException 
	 * @exception NotFound
	 * @exception NamingServiceException         
	 */	
    public static void SendPluginCommand(ORB orb, String plugin, int command, String arguments)
    	throws FacilitatorCORBAException, NotFound, NamingServiceException
    {
        // The ORB's default naming service is used, and the Facilitator is looked up under the
        // name ZFS/Facilitator.
        NamingService nameserv = new NamingService(orb);
        // narrow returns null when the resolved object does not report the FacilitatorInterface
        // id.
        FacilitatorInterface fac = FacilitatorInterfaceHelper.narrow(nameserv.resolve("ZFS/Facilitator"));
        fac.PluginCommand(plugin, command, arguments);
    }

    /**  
     * Resolves the Facilitator through the naming service on the given server and sends the command to the plugin.
     * @param orb ORB.
     * @param server String.
     * @param plugin String.
     * @param command int.
     * @param arguments String
     * @exception UnknownHostException 
     * @exception FacilitatorCORBAException 
     * @exception NotFound
     * @exception NamingServiceException         
     */
    public static void SendPluginCommand(ORB orb, String server, String plugin, int command, String arguments) 
    	throws UnknownHostException, FacilitatorCORBAException, NotFound, NamingServiceException
    {
        // The host name is resolved first, so an unknown host fails with UnknownHostException
        // before any ORB traffic.
        NamingService nameserv = new NamingService(orb, InetAddress.getByName(server));
        FacilitatorInterface fac = FacilitatorInterfaceHelper.narrow(nameserv.resolve("ZFS/Facilitator"));
        fac.PluginCommand(plugin, command, arguments);
    }

    /**  
     * Creates an orb with the locator disabled and sends the command to the plugin on the given server.
     * @param server String.
     * @param plugin String.
     * @param command int.
     * @param arguments String
     * @exception UnknownHostException 
     * @exception FacilitatorCORBAException 
     * @exception NotFound
     * @exception NamingServiceException         
     */
    public static void SendPluginCommand(String server, String plugin, int command, String arguments) throws UnknownHostException, FacilitatorCORBAException, NotFound, NamingServiceException
    {
    	// A new ORB is created on every call, with ORBdisableLocator set to true in its
    	// properties.
    	Properties prop = new Properties();
        prop.put("ORBdisableLocator", "true");
        // A null args array leaves the ORB configuration to these properties alone.
        ORB orb = ORB.init((String[])null, prop);
        try
        {
            SendPluginCommand(orb, server, plugin, command, arguments);
        }
        finally
        {
            orb.shutdown(false);
        }
    }
    /**
     * 
     * Creates an orb with the locator disabled and sends the command to the plugin.
     * @param plugin String.
     * @param command int.
     * @param arguments String
     * @exception FacilitatorCORBAException 
     * @exception NotFound
     * @exception NamingServiceException         
     */
    public static void SendPluginCommand(String plugin, int command, String arguments) 
    	throws FacilitatorCORBAException, NotFound, NamingServiceException
    {
        // Same ORB setup as the server variant, but the default naming service is used instead of
        // a given host.
        Properties prop = new Properties();
        prop.put("ORBdisableLocator", "true");
        ORB orb = ORB.init((String[])null, prop);
        try
        {
            SendPluginCommand(orb, plugin, command, arguments);
        }
        finally
        {
            orb.shutdown(false);
        }
    }
    /**  
     * Sends the install package command to the software package plugin.
     * @param orb ORB.
     * @param packageName String.
     * @exception FacilitatorCORBAException 
     * @exception NotFound
     * @exception NamingServiceException         
     */
    public static void SendInstallPackageCommand(ORB orb, String packageName) 
    	throws FacilitatorCORBAException, NotFound, NamingServiceException
    {
        // The plugin class name and command 147 are fixed, and the package name travels as the
        // argument string.
        SendPluginCommand(orb, "com.novell.application.servman.plugins.SoftwarePackagePlugin", 147, packageName);
    }

}
