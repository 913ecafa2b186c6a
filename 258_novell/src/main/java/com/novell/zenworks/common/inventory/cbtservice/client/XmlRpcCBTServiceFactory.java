package com.novell.zenworks.common.inventory.cbtservice.client;

import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;
import com.novell.zenworks.common.inventory.cbtservice.server.CascadingBaseTimeServiceStub;

import java.util.Properties;

/**
 * XmlRpcCBTServiceFactory class represents a factory class for 
 * creating and initializing the XmlRpcCBTService.
 */
public class XmlRpcCBTServiceFactory implements CBTServiceFactory
{
	/**
	 * This creates and initializes the service stub, based upon the information that 
	 * identifies whether the service is being used in an Zen proxy environment.
	 * 
	 * @param clientProperties the properties to be used
	 * @return an initialized CascadingBaseTimeServiceStub
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
	 */
	public CascadingBaseTimeServiceStub getServiceInstance( Properties clientProperties )
		throws CBTServiceException
	{
		CascadingBaseTimeServiceStub service;
		String proxyServer;
		
		/* If there is information about the firewall proxy, then the client needs
		 * to make the service to use the proxy. */
		proxyServer = clientProperties.getProperty(CascadingBaseTimeClient.FIREWALL_PROXY_ADDRESS);
		
		// Only the presence of firewallProxyHost decides the stub type, not its value. The proxy
		// stub routes every call through the XML proxy servlet; the plain stub talks to the server
		// directly.
		if ( proxyServer != null )
		{
			service = new XmlRpcProxyCBTServiceStub( clientProperties );
		}
		else 
		{
			service = new XmlRpcCBTServiceStub( clientProperties );
		}
		
		/* Return the service */
		return service;
	}	
}
