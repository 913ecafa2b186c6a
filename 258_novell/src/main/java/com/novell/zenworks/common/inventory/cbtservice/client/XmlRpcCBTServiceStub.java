package com.novell.zenworks.common.inventory.cbtservice.client;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTErrorConstants;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException;
import com.novell.zenworks.common.inventory.cbtservice.server.CascadingBaseTimeServiceStub;
import com.novell.zenworks.common.inventory.xmlrpc.ZenSignedXmlRpcClient;
import com.novell.zenworks.common.inventory.xmlrpc.ZenXmlRpcClient;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import org.apache.xmlrpc.XmlRpcException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * XmlRpcCBTServiceStub class represents the service stub implementation used 
 * by the Cascading base time client.
 */
class XmlRpcCBTServiceStub 
	implements CascadingBaseTimeServiceStub
{
	/** The internal XML-RPC client used by this service */
	protected ZenXmlRpcClient client;
	
	/** The name of the service */
	protected String serviceName;
	
	/** The name of the method that does get base time */
	protected String methodName;
	
	/** The tracer for the client */
	protected Tracer tracer;
	
	/** Arguments required for calling the service */
	private Vector nullArgs; 

	/**
	 * Constructs an XmlRpcCBTServiceStub that will
	 * connect to the XML-RPC servlet to access the service.
	 *
	 * <p>
	 * The required properties are:
	 * <ul>
	 * <li>serviceName 
	 * <li>url (optional, see above)
	 * </ul>
	 * <p>
	 * If URL is not provided then the "serverAddress" and "serverPort" are
	 * required properties.
	 *
	 * @param properties the properties which specify the server and service
	 *            to be called.
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException if
	 *               this service cannot connect to the server or the required clientProperties
	 *               are incorrect.
	 */
	public XmlRpcCBTServiceStub( Properties properties )
		throws CBTServiceException
	{
		String[] replaceParams;
		
		// Get the service name
		serviceName = properties.getProperty( CascadingBaseTimeClient.SERVICE_NAME );
		// Only absence is checked; the name becomes both the tracer key and the prefix of the
		// remote method name.
		if ( serviceName == null )
		{
			replaceParams = new String[1];
			replaceParams[0] = String.valueOf( serviceName );
			throw new CBTServiceException( 2441, 
				MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2441" ), 
														replaceParams ) );
		}
		
		// Create the tracer for this service
		tracer = Tracer.getTracer( CBTClientConstants.TRACER_ID_PREFIX + 
									serviceName,
									CBTClientConstants.TRACER_NAME_PREFIX +
									serviceName,
									Tracer.BACKGROUND );

		// Initialize our XmlRpcClient and the argument vector
		client = getXMLRPCClient( properties );
		
		// getXMLRPCClient is overridden by the proxy stub and runs inside this constructor, before
		// any subclass field initializers. The proxy stub depends on that to keep the argument
		// vector it fills there. The remote method takes no parameters, so one empty vector is
		// reused for every call.
		nullArgs = new Vector(0);

		/* Build the method name */
		StringBuffer methodNameBuffer = new StringBuffer( serviceName );
		// The remote name is the service name, the separator, then the method. A service named Foo
		// gives "Foo.getCascadingBaseTime".
		methodNameBuffer.append( CBTClientConstants.METHOD_NAME_SEPARATOR );
		methodNameBuffer.append( CBTClientConstants.GET_BASE_TIME );
		methodName = methodNameBuffer.toString();
		
		return;
	}

	// Javadocs for this method inherited
	public Date getCascadingBaseTime()
		throws CBTTransferException
	{		
		// The cast happens outside callMethod's exception handling, so a reply that is not a Date
		// surfaces as ClassCastException rather than CBTTransferException.
		Date date = (Date)callMethod(methodName, nullArgs);
		
		return date;
	}
	
	/**
	 * Sets the transfer timeout for the underlying xmlrpc client.
	 * 
	 * @param timeout timeout for the transfer operation in milliseconds.
	 */  	 
	public void setTransferTimeout( int timeout )
	{
		client.setTimeout( timeout );
		return;
	}
	
	/**
	 * Calls the given method using the XML-RPC mechanism.
	 *
	 * @param methodName the name of the method to be called.
	 * @param args the arguments to be sent to the method.
	 * @return the object returned from the method call.
	 * @exception CBTTransferException
	 */
	protected Object callMethod( String methodName, Vector args)
		throws CBTTransferException
	{
		Object retValue = null;
		
		// Execute the method and return the result
		try
		{
			retValue = client.executeRequest(methodName, args);
			
			// A null reply is treated as a transfer failure and is never returned to the caller.
			if ( null == retValue )
			{
				if (tracer.traceEnabled(ServerConstants.DEVELOPER)) 
				{
					StringBuffer debugMsgBuffer = new StringBuffer( 
							"CBT Client Stub: Call to \"" );
					debugMsgBuffer.append( methodName );
					debugMsgBuffer.append( "\" returned null." );
					tracer.out(ServerConstants.DEVELOPER,
							debugMsgBuffer.toString() );
				}				
				
				throw new CBTTransferException( 2416,
					CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2416" ) );
			}
		}
		catch ( IOException e ) 
		{
			// I/O failures keep the original exception as the cause, under code 2416.
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) 
			{
				StringBuffer debugMsgBuffer = new StringBuffer( 
						"Client Stub: Call to \"" );
				debugMsgBuffer.append( methodName );
				debugMsgBuffer.append( "\" failed." );
				tracer.out(ServerConstants.DEVELOPER,
						debugMsgBuffer.toString() );
			}
			
			throw new CBTTransferException( 2416,
				CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2416" ) , e);
		}
		catch ( XmlRpcException e ) 
		{
			// Remote faults keep the server's own error code and message; the cause is not
			// attached.
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) 
			{
				StringBuffer debugMsgBuffer = new StringBuffer( 
						"Client Stub: Call to \"" );
				debugMsgBuffer.append( methodName );
				debugMsgBuffer.append( "\" failed." );
				tracer.out(ServerConstants.DEVELOPER,
						debugMsgBuffer.toString() );
			}
			
			/* Pass on the code and message of the remote error */
			throw new CBTTransferException( e.code, e.getMessage() );
		}
		catch (Exception e)
		{
			// Any other failure becomes code 2401, with the cause attached.
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) 
			{
				StringBuffer debugMsgBuffer = new StringBuffer( 
						"Client Stub: Call to \"" );
				debugMsgBuffer.append( methodName );
				debugMsgBuffer.append( "\" failed." );
				tracer.out(ServerConstants.DEVELOPER,
						debugMsgBuffer.toString() );
			}
			
			throw new CBTTransferException(2401,
					CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2401" ), e);
		}		

		return retValue;
	}

	/**
	 * This gets the internal XMLRPC client that will be used for the service.
	 * 
	 * @param properties the properties used to configure this service.
	 * @return Returns the internal XMLRPC client.
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
	 */ 
	protected ZenXmlRpcClient getXMLRPCClient( Properties properties )
		throws CBTServiceException
	{
		ZenXmlRpcClient xmlrpcClient;
		String serverURL;
		String serverAddress;
		int serverPort;
		String servletURL;
		String proxyAddress;
		String proxyPort;
		String securityDir;
		boolean enableSSL;
		
		// Try to get the url; get the server address and port if necessary
		serverURL = getServerURL( properties );

		/* Create the client */		
		if ( serverURL == null )
		{
			// Address, port, servlet path and SSL flag are read only when no url property is
			// given. When a url is present, none of them is consulted.
			serverAddress = getServerAddress( properties );
			serverPort = getServerPort( properties );
			servletURL = getServletURL( properties );
			enableSSL = isSSLEnabled(properties);
			xmlrpcClient = getZenClient(serverAddress,
									serverPort,
									servletURL,
									enableSSL);
		}
		else 
		{
			xmlrpcClient = getZenClient(serverURL);
		}
		
		/* If a proxy is configured, the client uses it. */
		proxyAddress = getProxyAddress( properties );
		proxyPort = getProxyPort( properties );
		// The HTTP proxy is applied only when both proxyHost and proxyPort are set; either one
		// alone is ignored.
		if ( proxyAddress != null && proxyPort != null )
		{
			xmlrpcClient.setProxy( proxyAddress, proxyPort );
		}
		
		/* If there are properties which require the security directory to be 
		 * set then the client should set the security directory */
		securityDir = getSecurityDir( properties );
		// The base getSecurityDir always returns null, so this only takes effect in subclasses
		// that override it.
		if ( securityDir != null )
		{
			xmlrpcClient.setSecurityDir( securityDir );
		}
		
		/* Return the service */
		return xmlrpcClient;
	}
	
	/**
	 * Returns an instance of a ZenXMLRPCClient.  This routine may be overriden by 
	 * subclasses to provide a more specific XMLRPC.  In particular the 
	 * XmlRpcProxyCBTServiceStub may override this to return a secure XML-RPC to send 
	 * the request through the secure XML proxy servlet.
	 *
	 * @param serverURL the URL of the particular server. 
	 * @return an instance of a ZenXmlRpcClient
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
	 */
	protected ZenXmlRpcClient getZenClient( String serverURL )
		 throws CBTServiceException
	{
		ZenXmlRpcClient xmlrpcClient = null;
		
		try
		{
			// A malformed URL becomes 2402, with the URL text as the message parameter.
			xmlrpcClient = new ZenSignedXmlRpcClient(serverURL);
		}
		catch ( MalformedURLException e ) 
		{
			String[] replaceParams;
			replaceParams = new String[1];
			replaceParams[0] = serverURL;
			
			throw new CBTServiceException(2402,
					MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2402" ),
							replaceParams ),
							e);
		}	

		return xmlrpcClient;
	}

	/**
	 * Returns an instance of a ZenXMLRPCClient.  This routine may be 
	 * overriden by subclasses and provides a more specific XMLRPC client 
	 * reflecting if SSL is enabled on this client.  <p>
	 * In particular the XmlRpcProxyCBTServiceStub may override this to return 
	 * a secure XML-RPC to send the request through the secure XML proxy servlet.
	 *
	 * @param serverAddress The address of the server. 
	 * @param serverPort The port on the server to connect to
	 * 
	 * @return an instance of a ZenXmlRpcClient
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
	 */ 
	protected ZenXmlRpcClient getZenClient( String serverAddress,
					   int serverPort, String servletURL )
		 throws CBTServiceException
	{
		// Convenience form with SSL off.
		return getZenClient(serverAddress, serverPort, servletURL, false);
	}
	
	protected ZenXmlRpcClient getZenClient( String serverAddress,
			int serverPort, String servletURL ,boolean enableSSL )
		throws CBTServiceException
	{
	
		ZenXmlRpcClient xmlrpcClient = null;
		
		try
		{	
			// First get the complete URL 
			if(servletURL == null)
			{
				// Default servlet path, used whenever getServletURL returns null, which the base
				// class always does.
				servletURL = "/XMLRPCServlet/servlet/XMLRPCServlet";
			}
			// SSL selects only the scheme; the same host, port and path are used either way.
			String protocol = (enableSSL?"https":"http");
			
			xmlrpcClient = new ZenSignedXmlRpcClient(protocol, serverAddress, serverPort, servletURL);
		}
		catch ( MalformedURLException e ) 
		{
			String[] replaceParams;
			replaceParams = new String[1];
			replaceParams[0] = serverAddress;
			
			throw new CBTServiceException(2403,
					MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2403" ),
							replaceParams ),
							e);	
		}
		return xmlrpcClient;
	}

	
	/**
	 * Gets the server URL to use to communicate to the server.
	 *
	 * @param properties the clientProperties used to configure the service.
	 * @return the URL to the server if one exists
	 */
	protected String getServerURL( Properties properties )
	{
		return properties.getProperty( CascadingBaseTimeClient.SERVER_URL );
	}
	
	/**
	 * Gets the server address to use for communication to the server.
	 *
	 * @param properties the clientProperties used to configure the service.
	 * @return the String address for accessing the service. 
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
	 */
	protected String getServerAddress( Properties properties )
		throws CBTServiceException
	{
		String[] replaceParams;

		String serverAddress = properties.getProperty( CascadingBaseTimeClient.SERVER_ADDRESS );
		// A missing address fails with 2403, because this path runs only when no url was given.
		if ( serverAddress == null )
		{
			replaceParams = new String[1];
			replaceParams[0] = String.valueOf( serverAddress );

			throw new CBTServiceException(2403,
				MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2403" ),
														replaceParams ));
		}

		return serverAddress;
	}

	/**
	 * Gets the server's port to use for communication to the server.
	 *
	 * @param properties the clientProperties used to configure the service.
	 * @return the int server port for accessing the service.
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
	 */
	protected int getServerPort( Properties properties )
		throws CBTServiceException
	{
		String[] replaceParams;
		
		String sPort = properties.getProperty( CascadingBaseTimeClient.SERVER_PORT );

		// -1 stands for a missing serverPort property and is passed on to the client as is. A
		// non-numeric value fails with 2404.
		int port = -1;
		
		if ( sPort != null )
		{
			try
			{
				port = Integer.parseInt( sPort );
			}
			catch ( NumberFormatException e ) 
			{
				replaceParams = new String[1];
				replaceParams[0] = sPort;
				
				throw new CBTServiceException(2404,
					MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2404" ),
								replaceParams ),
								e);
			}
		}

		return port;
	}

	/**
	 * Gets the servlet to query when communicating to the server.
	 *
	 * @param properties the clientProperties used to configure the service.
	 * @return <code>String</code> the servlet to query when communicating
	 *         to the server.
	 */
	protected String getServletURL( Properties properties )
	{
		return null;
	}
	
	/**
	 * Gets the address of the proxy that must be used for server
	 * access.
	 *
	 * @param properties the clientProperties used to configure the service.
	 * @return <code>String</code> indicating the address of proxy server to use;
	 *         null if no proxy is necessary
	 */
	protected String getProxyAddress( Properties properties)
	{
		return properties.getProperty( CascadingBaseTimeClient.PROXY_ADDRESS );
	}

	/**
	 * Gets the port number or service name for the proxy server.
	 *
	 * @param properties the clientProperties used to configure the service.
	 * @return <code>String</code> indicating the port number or service name
	 *         of the proxy server.
	 */
	protected String getProxyPort( Properties properties )
	{
		return properties.getProperty( CascadingBaseTimeClient.PROXY_PORT );
	}	
	
	/**
	 * Gets the security directory necessary for using and ssl connection to 
	 * the server.
	 * 
	 * @param properties the clientProperties used to configure the service.
	 * @return the directory 
	 */
	protected String getSecurityDir( Properties properties )
	{
		return null;
	}
	
	/**
	 * Indicates if this service will use an SSL connection.
	 * 
	 * @param properties the clientProperties used to configure the service.
	 * @return a boolean indicating the use of SSL; default is false;  true if the
	 *         enableSSL property was true.
	 */  
	protected boolean isSSLEnabled( Properties properties )
	{
		boolean enableSSL = false;
		String enableSSLProp = properties.getProperty(CascadingBaseTimeClient.ENABLE_SSL);
		if(enableSSLProp != null)
		{
			// Boolean parsing yields true only for "true" in any letter case; any other text
			// leaves SSL off.
			enableSSL  = (new Boolean(enableSSLProp)).booleanValue(); 
		}
		return enableSSL;
	}

	/**
	 * Cleans up and deallocates any internal structures held by this service. 
	 * This will deallocate any internal structures so this instance will no 
	 * longer be usable.
	 * 
	 */	
	public void shutdown()
	{
		try
		{
			finalize();
		}
		catch ( Throwable e )
		{
			// Ignore any problems here
		}
		
	}	
}
