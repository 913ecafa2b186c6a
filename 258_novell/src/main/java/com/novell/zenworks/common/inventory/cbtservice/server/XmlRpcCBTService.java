/*
 * Serves a fixed cascaded base time over XML-RPC through XMLWorker. initialize copies the service
 * name, base time and port from the validated properties, then registers the exported method names
 * on that port. If binding the configured port fails, it retries once on the default port. After
 * that, getCascadingBaseTime returns the stored Date, and shutdown delegates to XMLWorker.
 */
package com.novell.zenworks.common.inventory.cbtservice.server;

import com.novell.application.zenworks.services.utils.XMLWorker;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTErrorConstants;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.IOException;
import java.net.BindException;
import java.util.Date;

public class XmlRpcCBTService extends XMLWorker implements ControllableCBTService 
{
	protected Date baseTime = null;
	protected String serviceName = null;
	protected Tracer tracer = null;

	public XmlRpcCBTService() throws Exception 
	{
		super();
	} // end XmlRpcCBTService()
    
    public void initialize( CBTServerProperties serviceProperties, Tracer tracer ) throws CBTServiceException 
    {
    	// The tracer is checked here because the catch blocks below use it.
    	if(null == serviceProperties || null == tracer) 
        {
        	throw new CBTServiceException( CBTErrorConstants.NULL_INIT_PROPERTIES, CBTErrorConstants.ERROR_RESOURCE.getString( CBTErrorConstants.NULL_INIT_PROPERTIES_ERROR_STRING ) );
        } // end if()
        this.tracer = tracer;
		
        // These casts depend on the types CBTServerProperties stores: a String service name, a
        // Date base time and an Integer port. A value of any other type would throw
        // ClassCastException.
        serviceName = serviceProperties.get( CBTServerProperties.SERVICE_NAME ).toString();
        baseTime = (Date)serviceProperties.get( CBTServerProperties.CASCADED_BASE_TIME );
        int portNumber = ((Integer)serviceProperties.get(CBTServerProperties.PORT_NUMBER)).intValue();

        try 
        {
              // BindException is a subclass of IOException, so its catch block has to come before
              // the general IOException handler.
              super.init( getExportedMethods(), null, portNumber );  
        } // end try
        catch( BindException be ) 
        {
        	if( tracer.traceEnabled( ServerConstants.DEVELOPER ) ) 
        	{
        		tracer.out( ServerConstants.DEVELOPER, "CBTTie: init: Retrying bind.", be );
        	} // end if()
        	// For example, a configured port 8080 that is already in use is retried on port 0. If
        	// the retry fails, the STARTUP_ERROR raised wraps the retry's exception, not the first
        	// bind failure.
        	try 
        	{
        		// Retry once with the default port number.
        		super.init( getExportedMethods(), null, CBTServerConstants.DEFAULT_PORT_NUMBER );
        	} // end try
        	catch( IOException ie ) {
        		if( tracer.traceEnabled( ServerConstants.DEVELOPER ) ) 
        		{
        			tracer.out( ServerConstants.DEVELOPER, "CBTTie: init: Failed.", ie );
        		} // end if()
        		throw new CBTServiceException( CBTErrorConstants.STARTUP_ERROR, ie.getMessage(), ie );
        	} // end catch()
        } // end catch(BindException)
        catch( IOException ie )
        {
        	if( tracer.traceEnabled( ServerConstants.DEVELOPER ) ) 
        	{
        		tracer.out( ServerConstants.DEVELOPER, "CBTTie: init: Failed.", ie );
            } // end if()
        	// Any I/O failure other than a bind failure is not retried.
        	throw new CBTServiceException( CBTErrorConstants.STARTUP_ERROR, ie.getMessage(), ie );
        } // end catch(IOException)
    } // end initialize( CBTServerProperties, Tracer ) 
    
	/**
	 * Returns the Date instance set during initialize, and null if initialize has not run.
	 */
	public Date getCascadingBaseTime() throws CBTTransferException 
	{
		return baseTime;
	} // end getCascadingBaseTime()

	public void shutdown() throws Exception 
	{
		super.shutdown() ;
	} // end shutdown()
    
	protected String getServiceName() 
	{
		return serviceName;
	} // end getServiceName()
	
	/**
	 * These are the method names passed to XMLWorker.init on both the first attempt and the retry.
	 */
	protected String[] getExportedMethods() 
	{
		return CBTServerConstants.EXPORTED_METHODS;
	} ///~ end getExportedMethods()
 
} // end class XmlRpcCBTService
