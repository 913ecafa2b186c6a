/*
 * Defines the numeric error codes for the cascaded-base-time service and the message keys derived
 * from them. The keys are looked up in ERROR_RESOURCE, and CBTErrorResourceBundle maps each one to
 * its message text. Callers pass a code together with its resolved message to CBTServiceException
 * or CBTTransferException, as CBTServerProperties does for bad or missing startup values.
 */
package com.novell.zenworks.common.inventory.cbtservice.common;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.util.ResourceBundle;

public interface CBTErrorConstants extends ServerConstants 
{
	/**
	 * Interface fields are implicitly static and final, so this bundle is loaded once, when the
	 * interface is first initialized. The base name matches the CBTErrorResourceBundle class, so
	 * getBundle resolves it to that ListResourceBundle for the default locale. If the bundle
	 * cannot be found, getBundle throws MissingResourceException, and the interface fails to
	 * initialize.
	 */
	public ResourceBundle ERROR_RESOURCE = ResourceBundle.getBundle( "com.novell.zenworks.common.inventory.cbtservice.common.CBTErrorResourceBundle" );
	
	// Special exception values.
	
	public static final int SERVICE_DOWN = 1 ;
	/**
	 * These three low values are separate from the 24xx client and server ranges below.
	 */
	public static final int SERVICE_NOT_FOUND = 2 ;
	public static final int SECURITY_ERROR = 3 ;
	
	// Client side error codes
	
	public static final int MISC_CLIENT_ERROR = 2401 ;
	/**
	 * Client-side codes sit in the 2401 to 2416 range.
	 */
	public static final int INVALID_URL = 2402 ;
	public static final int INVALID_SERVER_ADDRESS = 2403 ;
	public static final int INVALID_SERVER_PORT = 2404 ;
	public static final int INVALID_FIREWALL_PROXY_ADDRESS = 2405 ;
	public static final int INVALID_FIREWALL_PROXY_PORT = 2406 ;
	public static final int INVALID_KEYSTORE = 2407 ;
	public static final int TRANSFER_IO_ERROR = 2416 ;
	
	// Server side error codes
	
	public static final int STARTUP_ERROR = 2431 ;
	/**
	 * Server-side codes start at 2431. INVALID_INIT_PARAM is the code CBTServerProperties raises
	 * for a blank service name or a blank or non-numeric base time.
	 */
	public static final int INVALID_INIT_PARAM = 2432 ;
	public static final int INVALID_SERVICE_NAME = 2441 ;
	public static final int NULL_INIT_PROPERTIES = 2442 ;

	// Error message resource strings.
	
	// Client side error messages.

	public static final String MISC_CLIENT_ERROR_STRING = "ERROR_" + MISC_CLIENT_ERROR ;
	/**
	 * Each key is built by joining "ERROR_" to a code, for example "ERROR_" + 2402 gives
	 * "ERROR_2402". The resource bundle refers to these constants rather than to literal strings,
	 * so renumbering a code keeps its key and its message in step.
	 */
	public static final String INVALID_URL_ERROR_STRING = "ERROR_" + INVALID_URL ;
	public static final String INVALID_SERVER_ADDRESS_ERROR_STRING = "ERROR_" + INVALID_SERVER_ADDRESS ;
	public static final String INVALID_SERVER_PORT_ERROR_STRING = "ERROR_" + INVALID_SERVER_PORT ;
	public static final String INVALID_FIREWALL_PROXY_ADDRESS_ERROR_STRING = "ERROR_" + INVALID_FIREWALL_PROXY_ADDRESS ;
	public static final String INVALID_FIREWALL_PROXY_PORT_ERROR_STRING = "ERROR_" + INVALID_FIREWALL_PROXY_PORT ;
	public static final String INVALID_KEYSTORE_ERROR_STRING = "ERROR_" + INVALID_KEYSTORE ;
	public static final String TRANSFER_IO_ERROR_STRING = "ERROR_" + TRANSFER_IO_ERROR ;

	// Server side error messages.

	public static final String STARTUP_ERROR_STRING = "ERROR_" + STARTUP_ERROR ;
	/**
	 * Its message takes two MessageFormat arguments: the bad value first, then the parameter
	 * label.
	 */
	public static final String INVALID_INIT_PARAM_ERROR_STRING = "ERROR_" + INVALID_INIT_PARAM ;
	public static final String INVALID_SERVICE_NAME_ERROR_STRING = "ERROR_" + INVALID_SERVICE_NAME ;
	public static final String NULL_INIT_PROPERTIES_ERROR_STRING = "ERROR_" + NULL_INIT_PROPERTIES ;


} // end interface CBTErrorConstants
