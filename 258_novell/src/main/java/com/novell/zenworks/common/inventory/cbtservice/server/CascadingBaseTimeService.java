package com.novell.zenworks.common.inventory.cbtservice.server;

import com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException;

import java.util.Date;

/**
 * Contract for fetching the cascaded base time. The key constants name connection settings such as
 * address, port, proxies, credentials and SSL. XmlRpcCBTService reads none of them; it is
 * configured through CBTServerProperties keys.
 */
public interface CascadingBaseTimeService 
{
	public static final String SERVER_URL = "url";
	public static final String SERVER_ADDRESS = "serverAddress"; // Address of the server hosting the service.
	public static final String SERVER_PORT = "serverPort"; // Port of the server hosting the service.
	public static final String SERVICE_NAME = "serviceName"; // Name of the service to connect to.
	public static final String PROXY_ADDRESS = "proxyHost"; // Address of the proxy server.
	public static final String PROXY_PORT = "proxyPort"; // Port of the proxy server.
	public static final String SECURITY_CREDENTIALS = "credentials";
	public static final String FIREWALL_PROXY_ADDRESS = "firewallProxyHost"; // Address of the firewall proxy server.
	public static final String FIREWALL_PROXY_PORT = "firewallProxyPort"; // Port of the firewall proxy server.
	public static final String FIREWALL_PROXY_USER = "firewallProxyUser"; // Firewall proxy authentication user name.
	public static final String FIREWALL_PROXY_PASSWORD = "firewallProxyPassword"; // Firewall proxy authentication password.
	public static final String ENABLE_SSL = "enableSSL"; // Whether SSL should be used.
	
	/**
	 * This name is the one entry in CBTServerConstants.EXPORTED_METHODS.
	 */
	public Date getCascadingBaseTime() throws CBTTransferException ;
	
} // end interface CascadingBaseTimeService
