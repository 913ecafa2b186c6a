/*
 * Resource lookup for this package: the ExecutionResourceBundle is loaded once when the class
 * initializes, and the String constants are its keys. Each accessor turns a
 * MissingResourceException into an AdminError carrying code 1 and the package name. The formatted
 * variants pass the looked-up pattern to MessageFormat.
 */
package com.novell.application.servman.admin.ssp.classes.component.execution;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
	public static final String PACKAGE_NAME = new String( "com.novell.application.servman.admin.ssp.classes.component.execution" );
	public static final String RESOURCE_BUNDLE_NAME = new String( PACKAGE_NAME.concat( ".ExecutionResourceBundle" ) );	// $NON-NLS-1$
	/**
	 * getBundle throws if the bundle cannot be found, which fails class initialization before any
	 * accessor can run.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME );
	private static final int MISSING_RESOURCE = 1;

	public static final String EXECUTION = "EXECUTION";
	public static final String EXECUTION_NAME = "EXECUTION_NAME";
	public static final String EXECUTION_DESC = "EXECUTION_DESC";
	public static final String PRE_INSTALL_NAME = "PRE_INSTALL_NAME";
	public static final String POST_INSTALL_NAME = "POST_INSTALL_NAME";
	public static final String LOAD_NLM = "LOAD_NLM";
	public static final String LOAD_JAVA = "LOAD_JAVA";
	public static final String UNLOAD_NLM = "UNLOAD_NLM";
	public static final String UNLOAD_PROCESS = "UNLOAD_PROCESS";

	/**
	 * Constant name and key differ: the key is "PARAMETER".
	 */
	public static final String PARAMETERS = "PARAMETER";
	public static final String JVM_PARAMETERS = "JVM_PARAMETERS";

	public static final String WAIT_FOR_LOAD = "WAIT_FOR_LOAD";
	public static final String WAIT_FOR_UNLOAD = "WAIT_FOR_UNLOAD";

	public static final String UNLOAD_PROMPT = "UNLOAD_PROMPT";
	public static final String RESPONSE_LABEL = "RESPONSE_LABEL";
	public static final String SCREEN_NAME_LABEL = "SCREEN_NAME_LABEL";

	public static final String NO_UNLOAD_PROMPT = "NO_UNLOAD_PROMPT";


	static String getString( String key )
	{
		try
		{
			return res.getString( key );
		}
		catch ( MissingResourceException e )
		{
			// Only this accessor prints the missing key, to standard error, before throwing.
			System.err.println(key);
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}

	public static String getFormattedString(String key, String arg)
	{
		try
		{
			// Example: pattern "Load {0}" with arg "X" yields "Load X".
			return MessageFormat.format( res.getString( key ),
				new String[]{arg} );
		}
		catch ( MissingResourceException e )
		{
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}

	public static String getFormattedString(String key, String[] args)
	{
		try
		{
			return MessageFormat.format( res.getString( key ),
				args );
		}
		catch ( MissingResourceException e )
		{
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}


	/**
	 * Returns non-string resources as stored in the bundle.
	 */
	static Object getObject( String key )
	{
		try
		{
			return res.getObject( key );
		}
		catch ( MissingResourceException e )
		{
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}

} // class
