/*
 * Exposes fixed version strings for the application through static getters, and joins the major,
 * minor and revision parts into one dotted display string.
 */
package com.novell.application.console.shell;

/**
 * Simple class used to hold the version number for the
 *  application.
 */
public class Version
{
	private final static boolean IN_DEVELOPMENT = false;
	private final static String  MAJOR_VER = "1";
	private final static String  MINOR_VER = "2c";
	private final static String  REVISION = "6";
	private final static String  BUILD_DATE = "pt";
	private final static boolean INTERIM_BLD = false;
	private final static String JDK_VERSION = "1.1.8";

	/**
	 * Returns the fixed constant, unlike getJVMVersion, which reads the running JVM's java.version
	 * property.
	 */
	public static String getJDKVersion()
	{
		return( JDK_VERSION );
	}
	
	public static String getJVMVersion()
	{
		return( System.getProperty( "java.version" ) );
	}

	public static String getMajorVersion()
	{
		return( MAJOR_VER );
	}

	public static String getMinorVersion()
	{
		return( MINOR_VER );
	}

	public static String getRevision()
	{
		return( REVISION );
	}

	public static String getBuildDate()
	{
		return( BUILD_DATE );
	}
	
	public static String getDisplayVersion()
	{
		// With the current constants this builds "1.2c", and the revision step below extends it to
		// "1.2c.6".
		String version = new StringBuffer(MAJOR_VER).append(".").append(MINOR_VER).toString();

		if(REVISION != "")
			version = new StringBuffer(version).append(".").append(REVISION).toString();

		return(version);
	}
}
