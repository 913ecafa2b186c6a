/*
 * Maps the JVM's os.name property to a lowercase platform token.
 */
package com.novell.application.iManager.install;

/**
 * <p>This class retrieves the platform</p> 
 */

public class GetPlatform
{
	public static String getPlatform ()
	{
		String retValue;
    	String osName = System.getProperty( "os.name" );

		// Prefix tests are case-sensitive, so "Windows 10" gives "windows", while an unmatched
		// name such as "Mac OS X" gives "".
		if ( osName.startsWith( "Linux" ) )
			retValue = "linux";
		else if ( osName.startsWith( "NetWare" ) )
			retValue = "netware";
		else if (osName.startsWith ("Windows"))
			retValue = "windows";
		else if (osName.startsWith("Solaris") || osName.startsWith ("SunOS"))
			retValue = "solaris";
		else if (osName.startsWith("HP-UX"))
			retValue = "hpux";
		else if (osName.startsWith("AIX"))
			retValue = "aix";
		else
			retValue = "";

		return retValue;
	}
}
