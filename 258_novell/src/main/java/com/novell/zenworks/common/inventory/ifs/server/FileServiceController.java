package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.event.EventAcceptor;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferNotificationListener;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.util.Properties;

/**
 * The FileServiceController class creates and controls a file service. This classes implements several APIs to
 * create, initialize, control and shutdown the service.
 *  
 */
public class FileServiceController
{
    /**
     * All of these fields stay null or false until initialize succeeds. shutdown resets all of
     * them except controlHandle.
     */
    private FileEventCollector eventCollector = null;

    private CheckPoint controlHandle = null;

    private ControllableFileService fileService = null;

    private boolean initialized = false;

    private Tracer tracer = null;
    
    /**
	 * Initialize the service given the supplied Properties.
	 * 
     * @param properties The properties object that contains all of the configuration information for this instance of the FileService.
     * @throws Exception if the service cannot be created.
     * @throws FileServerException if the supplied Properties is null or does not contain valid configuration settings.
	 */
    public synchronized void initialize(Properties properties) throws Exception
    {
        // If we are already initialized, return We could throw an exception here if we want.
        if (initialized)
        return;

        // The configuration is validated first, so bad properties throw before any field changes
        // and initialize can be called again.
        FileServerProperties serviceProps = new FileServerProperties(properties);
        eventCollector = new FileEventCollector();
        // One CheckPoint is shared by everything built below, and the file manager checks it
        // before each guarded call.
        controlHandle = new CheckPoint();

        // Get the specific file service instance identifier
        String serviceName = serviceProps.get(FileServerProperties.SERVICE_NAME).toString();

        // Get the tracer for this IFS Server Instance
        tracer = Tracer.getTracer(FileServerConstants.TRACER_ID_PREFIX + serviceName, FileServerConstants.TRACER_NAME_PREFIX + serviceName, Tracer.BACKGROUND);
        
        if (tracer.traceEnabled(ServerConstants.SUPPORT))
        {
            tracer.out(ServerConstants.SUPPORT, "FileServiceController: Startup Properties: " + serviceProps);
        }
        // getServiceController uses this.eventCollector, which at this point is the same object as
        // the argument passed here.
        fileService = getServiceController(serviceProps, eventCollector, controlHandle, tracer);
        // Set only after the service was built; if construction throws, initialized stays false.
        initialized = true;
    }
    
    /** 
     * Add a FileTransferNotificationListener to observe the operation of the this service's FileService instances.
     *  
     * @param listener The specific interface to be added to the listener list.
     */
    public synchronized void addFileTransferNotificationListener(FileTransferNotificationListener listener)
    {
        // Before initialize or after shutdown there is no collector, and the listener is silently
        // ignored.
        if (eventCollector != null)
        {
          eventCollector.addFileTransferNotificationListener(listener);
        }
    }

    /** 
     * Remove a FileTransferNotificationListener being used to observe the operation of the this service's FileService instances.
     *  
     * @param listener The specific interface to be removed from the listener list.
     */
    public synchronized void removeFileTransferNotificationListener(FileTransferNotificationListener listener)
    {
        if (eventCollector != null)
        {
          eventCollector.removeFileTransferNotificationListener(listener);
        }
    }

   
    /** 
      * Shutdown the single instance of the FileService for this service.
      * 
      * @throws Exception if the shutdown of the service fails.
      */
    public synchronized void shutdown () throws Exception
    {
      // A shutdown before initialize does nothing.
      if (controlHandle == null)
        return;

      // A stopped handle means shutdown has already run, so a second call returns here.
      if (!controlHandle.check())
        return;
      
      if (tracer.traceEnabled (ServerConstants.DEVELOPER))
        tracer.out (ServerConstants.DEVELOPER, "Shutting Down...");
      // The handle is stopped before the service shuts down, so calls guarded by it stop passing
      // from this point.
      controlHandle.stop ();
 
      try
      {
        // Process any shutdown requests
        if (fileService != null)
          fileService.shutdown();
      }
      finally
      {
        // Let the event collector process and dispatch any pending events in it's event queue
        eventCollector.shutdown();
      }
      
      // controlHandle is kept, so a later shutdown is stopped by the check above; initialize
      // creates a new handle.
      fileService = null;
      eventCollector = null;
      this.tracer = null;
      initialized = false;

      return;
    }
    
    
    
    /**
     * This routine exists soley to reflect a factory style pattern for creating the service managed by this controller.
     * 
     * @param props the configuration properties of the service.
     * @param eventCollector the event acceptor supplied by the caller; the service is initialized with this controller's event collector.
     * @param controlHandle A globally shared control entity that allows logical behavior modification.
     * @param tracer Allows tracing.
     * @return ControllableFileService A fully constructed and initialized service.
     */
    protected ControllableFileService getServiceController(FileServerProperties props, EventAcceptor eventCollector, CheckPoint controlHandle, Tracer tracer) throws Exception
    {
        // Always builds an XmlRpcFileServiceTie; a subclass overrides this method to supply
        // another service.
        ControllableFileService controllableFileServiceTie = new XmlRpcFileServiceTie(); 
        controllableFileServiceTie.initialize(props, this.eventCollector, controlHandle, tracer);
        return(controllableFileServiceTie);
    }


} // end of FileServiceController
