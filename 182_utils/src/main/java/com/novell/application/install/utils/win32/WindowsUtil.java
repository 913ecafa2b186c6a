/*
 * Finds where ConsoleOne and Remote Loader were installed and whether DirXML is present, mostly by
 * searching the installed profile from the default toolkit. The ConsoleOne lookup falls back in
 * order: a node named ConsoleOne, then a ConsoleOne install object of version 1.3.1 or later, then
 * the App Paths registry entry. Each path it returns goes through removeURIPrefix, so callers get
 * a trimmed plain path, or an empty string when the registry value is null.
 */
package com.novell.application.install.utils.win32;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.utils.win32.registry.Constants;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

/**
 * Utility class for getting install information about Windows Native
 * Executables.
 */
public class WindowsUtil
{
    /**
     * Registry subkey under HKEY_LOCAL_MACHINE whose Path value is taken as the ConsoleOne install
     * location when the profile gives none.
     */
    private static final String	C1_PATH_KEY_STR = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ConsoleOne.exe";
    private static final String C1_PATH_VALUE_STR = "Path";
    private static String		URIPrefix = "file:///";

    /**
     * Answer the install location of ConsoleOne. 
     *  1. Check for a ConsoleOne node by profile search
     *  2. Check for a ConsoleOne install object of version 1.3.1 or later
     *  3. Check the registry
     */
    public String getConsoleOneInstallLocation()
    {
		System.out.println("getConsoleOneInstallLocation() called");
		
		ToolKit toolkit = ToolKit.getDefaultToolKit();
		Profile installedProfile = toolkit.getInstalledProfile();
		if (installedProfile != null)
		{
	    	try
	    	{
				// Profile and install exceptions in this block are only logged, so the method goes
				// on to the install-object search instead of failing.
				InstallNodeProxy consoleNode = Profile.findNode(installedProfile, "ConsoleOne");
		    	// check for no node
		    	if (consoleNode != null)
		    	{
                	// Only the first destination location, index 0, is consulted; a null location
                	// or path drops through to the next fallback.
                	InstallLocationProxy loc = consoleNode.getDestinationLocation(0);
                	if ( loc != null ) {
                    	String s = loc.getFullPath();
				    	if (s != null)
				    	{
				        	return removeURIPrefix(s);
						}
				    }
		    	}
	    	}
	    	catch (ProfileException pe)
	    	{
				System.out.println("Profile Exception while getting console Loc");
	    	}
	    	catch (InstallException ie)
	    	{
				System.out.println("InstallException while getting console Loc");
	    	}
		}
		

		// look for ConsoleOne install objects
		if (installedProfile != null)
		{
	    	try
	    	{
	    		System.out.println("Looking for consoleOne Nodes");
	            // The version must be 1.3.1 or later, compared as major, then minor, then
	            // revision. The first match with a location wins.
	            com.novell.application.install.Enum e = installedProfile.findObjects("com.novell.application.install.consoleone.ConsoleOneInstall", null, null);
				while (e.hasMoreElements())
				{
					System.out.println("Found a consoleOne Nodes");
					InstallNodeProxy c1Node = (InstallNodeProxy)e.nextElement();
					// Worked cases: 1.3.0 fails because revision 0 is below 1, 1.4.0 passes on
					// minor 4, and 2.0.0 passes on major alone; a passing object with no location
					// lets the loop try the next one.
					if ((c1Node != null) && ((((InstallObjectProxy)c1Node).getMajorVersion() > 1) || ((((InstallObjectProxy)c1Node).getMajorVersion() == 1) && ((((InstallObjectProxy)c1Node).getMinorVersion() > 3) || ((((InstallObjectProxy)c1Node).getMinorVersion() == 3) && (((InstallObjectProxy)c1Node).getRevision() >= 1))))))
					{
						System.out.println(((InstallObjectProxy)c1Node).getMajorVersion());
						System.out.println(((InstallObjectProxy)c1Node).getMinorVersion());
						System.out.println(((InstallObjectProxy)c1Node).getRevision());
						InstallLocationProxy loc = c1Node.getDestinationLocation(0);
				    	if (loc != null)
				    	{
				        	String fullPath = loc.getFullPath();
				        	if (fullPath != null)
				        	{
				            	System.out.println("console**" + fullPath);
				            	return removeURIPrefix(fullPath);
		                	}
	           			}
					}
				}
	    	}
	    	catch (ProfileException e)
	    	{
				System.out.println("Exception from finding ConsoleOne object. " + e);
	    	}
	    	catch (InstallException e)
	    	{
	    	}
		}
		
		// try the registry
		System.out.println("Just find ConsoleOne Info in the registry");
		new RegistryKeyFactory();
		RegistryKey key = null;
		String c1executeFullPath = null;
		RegistryKey softwareKey = null;
		try
		{
			// KEY_ALL_ACCESS is 63, the sum of the six access bits 1, 2, 4, 8, 16 and 32.
			softwareKey = RegistryKeyFactory.getRegistryKey(Constants.HKEY_LOCAL_MACHINE, Constants.KEY_ALL_ACCESS);
			key = softwareKey.lookup(C1_PATH_KEY_STR);
			c1executeFullPath = key.getStringValue(C1_PATH_VALUE_STR);
		}
		catch (RegistryException rle)
		{
			System.out.println(rle);
			// A registry failure returns null, whereas a missing value comes back as an empty
			// string from removeURIPrefix.
			return null;
		}
		finally
		{
			// The subkey is closed before the root key, each in its own try so a failing close
			// neither skips the other nor replaces the method's result.
			try { if (key != null) key.close(); } catch (Exception ce) { System.out.println(ce); }
			try { if (softwareKey != null) softwareKey.close(); } catch (Exception ce) { System.out.println(ce); }
		}
		return removeURIPrefix(c1executeFullPath);
		
	}
	
    /**
     * Answer the install location of RemoteLoader by profile search.
     */
    public String getRemoteLoaderInstallLocation()
    {
		System.out.println("getRemoteLoaderInstallLocation() called");
		
		ToolKit toolkit = ToolKit.getDefaultToolKit();
		Profile installedProfile = toolkit.getInstalledProfile();
		if (installedProfile != null)
		{
	    	try
	    	{
				// Same steps as the first ConsoleOne lookup, but under the node name Remote_Loader
				// and with no fallbacks.
				InstallNodeProxy consoleNode = Profile.findNode(installedProfile, "Remote_Loader");
		    	// check for no node
		    	if (consoleNode != null)
		    	{
                	InstallLocationProxy loc = consoleNode.getDestinationLocation(0);
                	if ( loc != null ) {
                    	String s = loc.getFullPath();
				    	if (s != null)
				    	{
				        	return removeURIPrefix(s);
						}
				    }
		    	}
	    	}
	    	catch (ProfileException pe)
	    	{
				System.out.println("Profile Exception while getting console Loc");
	    	}
	    	catch (InstallException ie)
	    	{
				System.out.println("InstallException while getting console Loc");
	    	}
		}
	// Null means no node, location or path was found, or an exception was logged.
	return null;
	}
	
    /**
     * Answer if DIRXML is installed 
     *   
     */
    public boolean isDirXMLInstalled()
    {
	System.out.println("isDIRXML10Installed called");
		  
	ToolKit toolkit = ToolKit.getDefaultToolKit();
	Profile installedProfile = toolkit.getInstalledProfile();
		
	if (installedProfile != null)
	{
	    	try
	    	{
			// Presence of a node named DirXml is the whole test; its version and location are not
			// checked.
			InstallNodeProxy dirxmlNode = Profile.findNode(installedProfile, "DirXml");
		    	// check for no node
		    	if (dirxmlNode != null)
		    	{
				return true;	
		    	}
	    	}
	    	catch (ProfileException pe)
	    	{
			System.out.println("Profile Exception while getting DirXml");	
	    	}
	}	    
	// Reached when there is no profile, no such node, or a ProfileException was logged.
	return false;
	}	

    /**
     * Helper method to remove the URIPrefix from the file path.
     */
    private String removeURIPrefix(String goofyPath)
    {
    	String goodPath = null;
		if (goofyPath == null)
		{
			return "";
		}
		goodPath = new String(goofyPath.trim());
		if (goodPath.startsWith(URIPrefix))
		{
	    	goodPath = new String(goodPath.substring(URIPrefix.length()));
		}
		return goodPath;
    }
    
}
