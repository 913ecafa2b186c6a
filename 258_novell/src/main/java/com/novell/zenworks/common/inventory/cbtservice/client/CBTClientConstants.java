package com.novell.zenworks.common.inventory.cbtservice.client;

/**
 * The CBTClientConstants represents all the constants required by the 
 * CBTClient.  These values are common across subclasses of the CBTClient.
 * Each subclass use one or more of these constants.
 */
interface CBTClientConstants
{
	/**
	 * Name of the remote method that returns the base time
	 */
	public static final String GET_BASE_TIME = "getCascadingBaseTime";

	/**
	 * Prefix for tracer ID
	 */
	public static final String TRACER_ID_PREFIX = "Z_CBT_Client_";
	
	/**
	 * Prefix for tracer name
	 */
	public static final String TRACER_NAME_PREFIX = 
									"ZENInv - CascadedBaseTime Client: ";

	/**
	 * Request parameter separator
	 */
	public static final char METHOD_NAME_SEPARATOR = '.';

	/**
	 * XMLRPC Protocol Name
	 */
	public static final String XMLRPC_PROTOCOL = "XML-RPC";
	
	/**
	 * XMLRPC Proxy Method Name
	 */
	public static final String XMLRPC_PROXY_METHOD = 
									"XMLProxyServlet.proxyCall";
	
	/**
	 * Default user for the firewall proxy
	 */
	public static final String DEFAULT_PROXY_USER_NAME = "inventory";
	
	/**
	 * Default password for the firewall proxy
	 */
	public static final String DEFAULT_PROXY_PASSWORD = "PROXY_PASSWORD_PLACEHOLDER";

	/**
	 * Mimimum time in milliseconds for a transfer operation to complete before
	 * it times out.
	 */
	public static final int MIN_TRANSFER_TIMEOUT = 1;
	
	/**
	 * Maximum time in milliseconds for a transfer operation to complete before
	 * it times out.
	 */
	public static final int MAX_TRANSFER_TIMEOUT = Integer.MAX_VALUE;
	
	/**
	 * Default time in milliseconds for a transfer operation to complete before
	 * it times out.
	 */
	public static final int DEFAULT_TRANSFER_TIMEOUT = 120000;
}
