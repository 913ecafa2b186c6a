/*
 * Manages the lifecycle of one base-time service. initialize validates the properties, creates a
 * tracer named after the service, and starts the service through getService. shutdown stops the
 * service and clears the state. Both methods are synchronized and use the initialized flag. A
 * second initialize is ignored until shutdown runs, and shutdown does nothing before initialize.
 */
package com.novell.zenworks.common.inventory.cbtservice.server;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.util.Properties;

public class CBTServiceController 
{
	private ControllableCBTService cbtService = null;
	private boolean initialized = false;
	private Tracer tracer = null;
	
	public synchronized void initialize( Properties initProps ) throws Exception 
	{
		if( initialized ) 
		{
			return;
		} // end if()

		// Store the properties for later use.
		//
		CBTServerProperties properties = new CBTServerProperties( initProps );
		// The CBTServerProperties constructor has already rejected a null or blank service name,
		// so this get returns a value and toString cannot fail.
		String serviceName = properties.get( CBTServerProperties.SERVICE_NAME ).toString();

		// Setup logging.
		//
		tracer = Tracer.getTracer( CBTServerConstants.TRACER_ID_PREFIX + serviceName, CBTServerConstants.TRACER_NAME_PREFIX + serviceName, Tracer.BACKGROUND );
		if( tracer.traceEnabled( ServerConstants.SUPPORT ) ) 
		{
			tracer.out( ServerConstants.SUPPORT, "CBTServiceController: Startup Properties: " + properties );
		} // end if()

		// Start server socket.
		//
		cbtService = getService( properties, tracer );
	
		// The flag is set only after the service has started. If the properties or getService
		// throw, the flag stays false and initialize can be called again.
		initialized = true;	
	} // end initialize( Properties )
	
	public synchronized void shutdown() throws Exception 
	{
		if ( !initialized ) 
		{
			return;
		} // end if()

		if ( tracer.traceEnabled( ServerConstants.DEVELOPER ) ) 
		{
			tracer.out( ServerConstants.DEVELOPER, "Shutting Down..." );
		} // end if()

		// If this throws, the fields below are left as they are and initialized stays true, so a
		// later shutdown call tries again.
		cbtService.shutdown();

		cbtService = null;
		tracer = null;
		initialized = false;
	} // end shutdown()

	/**
	 * Factory hook: a subclass can override it to supply a different ControllableCBTService. It
	 * returns the service already initialized.
	 */
	protected ControllableCBTService getService( CBTServerProperties properties, Tracer tracer ) throws Exception 
	{
		ControllableCBTService controllableService = new XmlRpcCBTService(); 
		controllableService.initialize( properties, tracer );
		return controllableService;
	} // end getService(CBTServerProperties, Tracer)

} // end class CBTServiceController
