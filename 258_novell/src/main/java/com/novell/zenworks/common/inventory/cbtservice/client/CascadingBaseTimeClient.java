package com.novell.zenworks.common.inventory.cbtservice.client;

import com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException;

import java.util.Date;
import java.util.Properties;

/**
 * CascadingBaseTimeClient interface represents a client 
 * for getting the Cascading Base Time feature.
 */
public interface CascadingBaseTimeClient
{	
	/** This is the server url. */
	public static final String SERVER_URL = "url";
	
	/** This is the server address. */
	public static final String SERVER_ADDRESS = "serverAddress";

	/** This is the server port. */
	public static final String SERVER_PORT = "serverPort";

 	/** This the servicename that is to be used. */
	public static final String SERVICE_NAME = "serviceName";
	
	/** This the configured proxy address */
    public static final String PROXY_ADDRESS = "proxyHost";
    
	/** This the configured proxy port */
    public static final String PROXY_PORT = "proxyPort";
    
	/** The name of the parameter which holds the credentials object */
	public static final String SECURITY_CREDENTIALS = "credentials";
	
	/** This is the name of the client's proxy server address. */
	public static final String FIREWALL_PROXY_ADDRESS = "firewallProxyHost";

	/** This is the name of the client's proxy server port. */
	public static final String FIREWALL_PROXY_PORT = "firewallProxyPort";
	
	/** This is the name of proxy server user. */
	public static final String FIREWALL_PROXY_USER = "firewallProxyUser";

	/** This is the name of proxy server password. */
	public static final String FIREWALL_PROXY_PASSWORD = 
									"firewallProxyPassword";
	
	/** This is to indicate whether SSL should be enabled or not */
	public static final String ENABLE_SSL = "enableSSL";	

	/**
	 * This method is used to retrieve the base time that is to be used for
	 * calculating the limit in cascaded transfers.
	 *  
	 * @return the Date that has the base time
	 * 
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException if
	 *      an unexpected error occurs accessing the information.  The
	 *      message and/or code will represent the error encountered.
	 */	
	public Date getCascadingBaseTime()
		throws CBTTransferException;
	
	/**
	 * This method is used to set the client transfer properties.
	 *  
	 * @param transferProperties holds the properties to be set.
	 */	
	public void setTransferProperties( Properties transferProperties );
	
	/**
	 * Gracefully terminates and cleans up the inventory client.  No operations can
     * be performed with this inventory client after being shutdown.
	 */
	public void shutdown();	
}
