package com.novell.zenworks.common.inventory.scancollector;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.server.FileServiceController;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.InputStream;
import java.util.Properties;

/**
 * An instance of this utility class represents the scan collector service.
 * A <TT>FileServiceController</TT> instance is created through this object.
 */
class ScanCollectorService
	implements ManageableService
{
    /**
	 * The singleton service object.
	 */
	private static ScanCollectorService service;
	
	/** The underlying file service controller object. */
	protected FileServiceController controller = null;
	
	/** The notification listener object that gets notified
	 * of file transfer events.
	 */
	protected ScanFileNotificationListener listener = null;
	
	/** The tracer object for trace messages. */
	protected Tracer tracer = null;

	/**
	 * The constructor.
	 * 
	 * @param tracer The Tracer object to use for tracing.
	 */
	protected ScanCollectorService(Tracer tracer)
	{
		this.tracer = tracer;
	}
	
	/**
	 * Returns the single instance of the client service.
	 *
	 * @param tracer The Tracer object to use for tracing.
	 *
	 * @return The client service object.
	 */
	public static ScanCollectorService getServiceInstance(Tracer tracer)
	{
		// Later calls return the existing instance and ignore their tracer argument.
		if (null == service) 
		{
			service = new ScanCollectorService(tracer);
		}
		return service;
	}
	
	/**
	 * Creates the file service controller object.
	 * 
	 * @exception Exception Thrown if errors are encountered while creating the 
	 *                      instance of the controller object and during 
	 *                      initialization of the controller.
	 */
	protected void start()
		throws Exception
	{
		// Create the service initialization properties
		Properties props = getFileServiceProperties();
	
 		// Properties are built first, so a missing scan directory fails before any controller
 		// exists.
 		this.controller = new FileServiceController();
		this.controller.initialize(props);
		
		// The listener registers only after initialize succeeds. If initialize throws, the
		// controller field stays set and the listener stays null.
		this.listener = new ScanFileNotificationListener(this.controller, this.tracer);
	}
	
	/**
	 * Shuts down the file service controller object.
	 * The listener object is also released.
	 *
	 * @param listener The ServiceStatusChangeListener object.
	 */
	public void stop(ServiceStatusChangeListener listener)
	{
		// The parameter shadows the field: this.listener is the notification listener, and
		// listener is the service-manager callback.
		listener.setState(1);

		if (null != this.listener) 
		{
			// The notification listener is removed before the controller shuts down, so no abort
			// is logged during shutdown.
			this.listener.shutdown();
			this.listener = null;
		}
		
		if (null != this.controller) 
		{
			try
			{
				this.controller.shutdown();
				
				if (this.tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
				{
					this.tracer.out(ServerConstants.DEVELOPER, "Stop succeeded.");
				}				
				listener.setState(0);
			}
			catch (Exception e)
			{
				if (this.tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
				{
					this.tracer.out(ServerConstants.DEVELOPER, 
									"ScanCollectorService: Error shutting down File Service.", 
									e);
				}

				ScanCollectorUtility.addToStatusLog(7,
													0,
													ScanCollectorConstants.STOP_FAILED,
													new String[] { e.toString(), },
													System.currentTimeMillis(), 
													this.tracer);
				listener.setState(7);
			}
			// Cleared even when shutdown failed, so a repeated stop takes the else branch and
			// reports state 0.
			this.controller = null;
		}
	    else
        {
            // service not initialized or already shutdown
            listener.setState(0);
        }		
	}
	
	/**
	 * Pausing is not supported; this does nothing.
	 *
	 * @param listener The ServiceStatusChangeListener object.
	 */
    	public void pause(ServiceStatusChangeListener listener)
	{
		// Presently not supported
	}

	/**
	 * Resuming is not supported; this does nothing.
	 *
	 * @param listener The ServiceStatusChangeListener object.
	 */
	public void resume(ServiceStatusChangeListener listener)
	{
		// Presently not supported
	}

	/**
	 * Returns the properties to be used to initialize the File Service.
	 *
	 * @return The populated <TT>Properties</TT> object.
	 *
	 * @exception Exception Thrown if any errors occur in setting the properties.
	 */
	protected Properties getFileServiceProperties()
		throws Exception
	{
		// Null when the server configuration could not be read at class load. The exception below
		// carries the bundle text and is caught by ScanCollector.start.
		String rootDir = ScanCollectorUtility.getScanDir();
		
		if (null == rootDir) 
		{
			throw new IllegalArgumentException(
				ScanCollectorConstants.SCAN_COLLECTOR_BUNDLE.getString(
					ScanCollectorConstants.NULL_SCAN_DIR));
		}
		
		Properties props = new Properties();
		props.setProperty("rootdirectory", rootDir);
		props.setProperty("servicename", ScanCollectorConstants.SERVICE_NAME);
		// The lock factory is passed by class name. It and lockseed are fixed on every start,
		// since no PROPERTY_PAIRS entry targets these keys.
		props.setProperty("lockfactory", ScanCollectorConstants.LOCK_FACTORY);
		props.setProperty("lockseed", "ScanSelectorLock");
		
		setOptionalProperties(props);
		
		return props;
	}
	
	/**
	 * Sets the optional, non-default, file service properties from the property file.
	 *
	 * @param props The Properties object to populate.
	 * 
	 * @exception Exception Thrown if any errors occur in obtaining the properties.
	 */
	protected void setOptionalProperties(Properties props)
		throws Exception
	{
		InputStream propsStream = null;
		
		// The leading slash resolves the name from the classpath root. Without the file, only the
		// four fixed properties are set.
		propsStream = this.getClass().getResourceAsStream(ScanCollectorConstants.PROP_FILE);
		if (propsStream == null) 
		{
			return;
		}
		
		Properties propsTemp = new Properties();
		try
		{
			propsTemp.load(propsStream);
		}
		finally
		{
			propsStream.close();
		}
		
		//Get the optional properties given by the user
		for (int i=0; i<ScanCollectorConstants.PROPERTY_PAIRS.length; i++) 
		{
			String val = propsTemp.getProperty(ScanCollectorConstants.PROPERTY_PAIRS[i][0]);
			
			if (null != val) 
			{
				// Values are copied as strings without checks; for example TransferTimeout=30 in
				// the file becomes timeout=30. No target key matches a fixed property, so none can
				// be overridden.
				props.put(ScanCollectorConstants.PROPERTY_PAIRS[i][1], val);
			}
		}
		
	}
}
