package com.novell.zenworks.common.inventory.cbtservice.client;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTErrorConstants;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException;
import com.novell.zenworks.common.inventory.cbtservice.server.CascadingBaseTimeServiceStub;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Properties;

/**
 * CBTClientImpl represents a client from which the 
 * the callers can get the cascaded base time.
 * <p>
 * This class provides the generic implementation of the CBTClient 
 * and may be subclassed to provide more specific implementations 
 * of the CBTClient.
 * 
 * <p>
 * The following properties are used by the client:
 * <ul>
 * <li>serviceName   : This the servicename we will be communicating with. 
 * <li>serverAddress : This is the address of the server.
 * <li>serverPort    : This is the port number of the server. 
 * <li>url           : This is the URL of the server.  Where the user 
 *                     provides the URL of the server both
 *                     serverAddress and serverPort are ignored.
 * <li>credentials   : This value is the instance of a credentials object.
 * <li>enableSSL	 : This is to indicate whether SSL should be enabled on this client.
 * </ul>
 */
public class CascadingBaseTimeClientImpl implements CascadingBaseTimeClient
{
	/** The API instance used by the client */
	protected CascadingBaseTimeServiceStub service = null;

	/** This is where the properties specific to this client are stored  */
	private CascadingBaseTimeTransferProperties clientProperties = null;
		

	/** The tracer for the client */
	protected Tracer tracer = null;

	/**
	 * Constructs a CBTClient of the specified type that
	 * connects to the server using the XML-RPC protocol.
	 *
	 * <p>
	 * The clientProperties specify which service should be called and where the
	 * service resides.  The following required properties are:
	 * <ul>
	 * <li>serviceName
	 * <li>url (optional, see above)
	 * </ul>
	 * <p>
	 * If URL is not provided then the "serverAddress" and "serverPort" are
	 * required properties.
	 *
	 * @param properties the clientProperties which specify the server and service
	 *            to be called.
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException if
	 *                this service cannot connect to the server or the required clientProperties
	 *                are incorrect.
	 */ 
	public CascadingBaseTimeClientImpl( Properties properties )
		throws CBTServiceException
	{
		// Order matters below: the service must exist before setDefaultProperties runs, because
		// that method only sends the timeout to a non-null service. getServiceInstance can be
		// overridden and runs during construction, so an override sees subclass fields before
		// their initializers have run.
		String serviceName;
		String[] replaceParams;

		// A null property set is rejected with 2442 before anything is read from it.
		if ( properties == null )
		{
			// Cannot be null
			throw new CBTServiceException( 2442, 
				CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2442" ) );
		}
		
		// Check and make sure the service name is present
		serviceName = properties.getProperty( SERVICE_NAME );		
		// Only absence is checked. The name feeds the tracer key, the tracer name and, in the
		// stub, the remote method name. The message parameter built here is always the text
		// "null".
		if ( serviceName == null )
		{
			replaceParams = new String[1];
			replaceParams[0] = String.valueOf( serviceName ); 
			throw new CBTServiceException( 2441, 
				MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2441" ), 
														replaceParams ) );
		}
		
		/* Create a tracer for the client; the key is prefixed so its easy 
		 * to identify the CBT messages */
		tracer = Tracer.getTracer( 
					CBTClientConstants.TRACER_ID_PREFIX + serviceName,
					CBTClientConstants.TRACER_NAME_PREFIX + serviceName,
					Tracer.BACKGROUND );
		// The list of property names is built only when support-level tracing is on, so the string
		// concatenation is skipped otherwise.
		if ( tracer.traceEnabled( ServerConstants.SUPPORT ) )
		{
			tracer.out( ServerConstants.SUPPORT, "CBTClientImpl: Init Properties: " +
					properties.keySet() );
		}	
		
		// Make the service to be used based upon the client properties
		service = getServiceInstance( properties );
		
		// Set the properties for this service
		setDefaultProperties();
		
		return;
	}

	/**
	 * This method is used to retrieve base time that is to be used for calculating
	 * the limit in cascaded transfers.
	 *  
	 * @return the Date that has the base time
	 * 
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException if
	 *	an unexpected error occurs accessing the information.  The
	 *	message and/or code will represent the error encountered.
	 */		
	public Date getCascadingBaseTime()
		throws CBTTransferException
	{
		// Failures arrive as the stub's CBTTransferException; nothing is retried or cached here.
		return service.getCascadingBaseTime();
	}
		
	
	/**
	 * Returns an instance of a CBTServiceStub.  The type of CBTServiceStub
	 * returned is determined by the CBTClient and the properties specified
	 * in the clientProperties argument.
	 *
	 * @param clientProperties the clientProperties to be used to create the service.
	 * @return an instance of the CBTServiceStub
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
	 */
	protected CascadingBaseTimeServiceStub getServiceInstance( 
			Properties clientProperties ) throws CBTServiceException
	{
		// Get the factory and return the instance
		CBTServiceFactory factory = getCBTServiceFactory( clientProperties );

		// Factory choice and stub creation are separate steps so subclasses can replace either
		// one. The default factory picks the plain stub or the firewall-proxy XML-RPC stub.
		return factory.getServiceInstance( clientProperties );
	}

	/**
	 * 
	 * Returns the CBTServiceFactory to be used by this client.  The default
	 * CBTServiceFactory is the one used by XML-RPC.  This may be overridden by
	 * extenders of this class to provide the necessary CBTServiceFactories for
	 * each service.
	 *  
	 * @param clientProperties the clientProperties to be used to create the service.
	 * @return the CBTServiceFactory that will be used to create and 
	 * 		   initialize the CBTServiceStub.
	 */
	protected CBTServiceFactory getCBTServiceFactory( Properties clientProperties )
	{
		// The Default factory is the XMLRPC factory
		return new XmlRpcCBTServiceFactory();
	}
	
	/**
	 * This is called when a default set of properties needs to be set.
	 *   
	 */
	protected void setDefaultProperties()
	{
		Integer timeout;
		
		// Create the properties which is going to hold the transfer properties
		clientProperties = new CascadingBaseTimeTransferProperties();
		
		// When a stub exists, it gets the 120000 ms (two minute) default timeout, because a fresh
		// transfer-properties object always holds that entry.
		if ( service != null )
		{
			timeout = (Integer)clientProperties.get(	CascadingBaseTimeTransferProperties.TRANSFER_TIMEOUT );
			if ( timeout != null )
			{
				service.setTransferTimeout( timeout.intValue() );
			}
		}		
		return;
	}
	
	/**
	 * This method is used to set the client transfer properties.
	 *  
	 * @param transferProperties holds the properties to be set.
	 *     {@link CascadingBaseTimeTransferProperties}
	 */ 	
	public void setTransferProperties( Properties transferProperties)
	{
		Integer timeout;
	
		// A null argument leaves the current settings untouched.
		if ( transferProperties != null )
		{
			// setProperties resets to defaults before parsing. A call without clientTimeout
			// therefore sets the timeout back to 120000 ms rather than keeping the previous value.
			clientProperties.setProperties( transferProperties );	
			
			if ( service != null )
			{
				// The cast relies on the transfer properties storing the timeout as an Integer.
				timeout = (Integer)clientProperties.get(	CascadingBaseTimeTransferProperties.TRANSFER_TIMEOUT );
				if ( timeout != null )
				{
					service.setTransferTimeout( timeout.intValue() );
				}
			}	
		}	
		return;
	}
	
	public void shutdown()
	{
		service.shutdown();

		return;
	}	
}
