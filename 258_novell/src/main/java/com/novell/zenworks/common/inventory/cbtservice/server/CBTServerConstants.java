/*
 * Shared server settings: the method names XmlRpcCBTService exports, the prefixes for tracer ids
 * and names, and the port bounds and default that CBTServerProperties clamps to.
 */
package com.novell.zenworks.common.inventory.cbtservice.server;

public interface CBTServerConstants 
{
	public static final String[] EXPORTED_METHODS = { "getCascadingBaseTime" };
	
	public static final String TRACER_ID_PREFIX = "Z_CBT_Server_";
	public static final String TRACER_NAME_PREFIX = "ZENInv - CascadedBaseTime Server: ";

	public static final int DEFAULT_PORT_NUMBER = 0;
	public static final int MIN_PORT_NUMBER = 0;
	public static final int MAX_PORT_NUMBER = 65535 ;
	
} // end interface CBTServerConstants
