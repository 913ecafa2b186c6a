package com.novell.zenworks.common.inventory.xmlrpc;

import org.apache.xmlrpc.XmlRpcHandler;

import java.util.Vector;

/**
 * @note This is the common interface for the XML RPC client.
 * @see com.novell.zenworks.common.inventory.xmlrpc.XmlRpcClientConstants
 * 
 */
public interface ZenXmlRpcClient extends XmlRpcHandler
{	
    /**
     * This method sets the host and port of the proxy.
     * @param hostName host name of the proxy.
     * @param port port of the proxy.
     */
	void setProxy(String hostName, String port);

	void setSecurityDir(String path);

	void setAuthenticationProperties(String uName, String pWord);

	/**
	 * Timeout in milliseconds for later executeRequest calls.
	 */
	void setTimeout(int millisecs);

	/**
	 * Calls the named remote method with args; an exception reply is rethrown rather than
	 * returned.
	 */
	Object executeRequest(String methodName, Vector args)throws Exception;
	
	/** This method shutdown the threadPool */
	void shutdown();
}
