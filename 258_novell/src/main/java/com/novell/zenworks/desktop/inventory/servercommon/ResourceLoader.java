/*
 * Lazily loads the status and server message bundles by fully qualified base name through
 * ResourceBundle.getBundle with the default locale, and caches each in a static field.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *	Loads the appropriate resource bundle
 */

public class ResourceLoader 
{
	private static final String STATUS_BUNDLE =
        "com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessageBundle";
        
	private static final String SERVER_BUNDLE =
        "com.novell.zenworks.desktop.inventory.servercommon.ServerMessagesBundle";
       
	private static ResourceBundle statusBundle = null;
	
	private static ResourceBundle serverBundle = null;
		 
	 /**
	 * Get the resource bundle for status messages 
	 */
	 public static ResourceBundle getStatusBundle()
	 {
		if ( statusBundle == null )
		{
			try
			{
				statusBundle = ResourceBundle.getBundle( STATUS_BUNDLE );
			}
			catch ( MissingResourceException mre )
			{
				// The field stays null here, so the caller gets null and the next call tries the
				// lookup again.
				System.out.println("Could not load status messages resource file, please reinstall.");
			}
		}
		return statusBundle;
	}
	
	/**
	 * Get the resource bundle for server messages 
	 */
	public static ResourceBundle getServerBundle()
	{
		if ( serverBundle == null )
		{
			try
			{
				// This name matches ServerMessagesBundle in this package, which getBundle can load
				// as a class-based bundle.
				serverBundle = ResourceBundle.getBundle( SERVER_BUNDLE );
			}
			catch ( MissingResourceException mre )
			{
				System.out.println("Could not load server messages resource file, please reinstall.");
			}
		}
		return serverBundle;
	}
}
