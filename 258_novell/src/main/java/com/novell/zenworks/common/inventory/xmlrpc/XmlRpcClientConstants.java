/*
 * Property keys, protocol names and pool sizes that the XML RPC clients read for their URLs, proxy
 * settings, and thread and object pools.
 */
package com.novell.zenworks.common.inventory.xmlrpc;

/**
 * @note Constants shared by the XML RPC client implementations.
 * 
 */
public interface XmlRpcClientConstants
{
	public static final String PROXY_HOST_KEY = "http.proxyHost";
	public static final String PROXY_PORT_KEY = "http.proxyPort";
	/**
	 * Constructors given no protocol use this, the secure client's too.
	 */
	public static final String PROTOCOL = "http";
	public static final String SECURE_PROTOCOL = "https";
	public static final int PROXY_PORT_INDEX = 1;
	public static final String SECURITY_PKG_KEY = "java.protocol.handler.pkgs";
	public static final String SECURITY_PKG = "com.sun.net.ssl.internal.www.protocol";
	public static final String KEYSTORE_TYPE = "JKS";

	public static final int MIN_THREADS = 1;
	public static final int MAX_THREADS = 5;
	public static final String THREAD_POOL_NAME = "ZenXmlRpcClient";
	/**
	 * Entries per request and timeout pool; executeRequest keeps this count by adding fresh
	 * objects after a timeout or empty reply.
	 */
	public static final int MAX_OBJECTS = 5;
}
