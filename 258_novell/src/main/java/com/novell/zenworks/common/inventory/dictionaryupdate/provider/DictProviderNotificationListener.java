package com.novell.zenworks.common.inventory.dictionaryupdate.provider;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.server.FileServiceController;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferEvent;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferNotificationListener;

/**
 * This class handles notifications regarding the transfers initiated
 * by the Dictionary Update Service.
 */

public class DictProviderNotificationListener
	implements FileTransferNotificationListener
{
    /** The <TT>FileServiceController</TT> obect that delivers the 
	 * notification events.
     */
	protected FileServiceController controller;
	
	/** The <TT>Tracer</TT> object used to trace trace statements.
	 */
	protected Tracer tracer;
	
    /** A flag indicating whether this listener has been explicitly
     * shut down.
     */
	protected boolean stopped;
	
	/**
	 * Creates a <TT>DictProviderNotificationListener</TT> object.
	 *
	 * @param controller The <TT>FileServiceController</TT> object we
	 *                   are registering ourselves with as a listener.
	 *
	 * @param tracer The <TT>Tracer</TT> object to use for tracing.
	 */
	public DictProviderNotificationListener(
		FileServiceController controller, Tracer tracer)
	{
		this.controller = controller;
		this.tracer = tracer;
		
		this.stopped = false;
				
		// Registration comes last, so an event delivered at once already finds the controller and
		// tracer set.
		controller.addFileTransferNotificationListener(this);
	}

	/**
	 * Handles file transfer started event.
	 * 
	 * @param event The FileTransferEvent object describing the file transfer.
	 */
	public void transferStarted(FileTransferEvent event)
	{
	}
	
	/**
	 * Handles file transfer completed event.
	 * 
	 * @param event The FileTransferEvent object describing the file transfer.
	 */
	public void transferCompleted(FileTransferEvent event)
	{
	}
	
	/**
	 * Handles file transfer aborted event.
	 * 
	 * @param event The FileTransferEvent object describing the file transfer.
	 */
	public void transferAborted(FileTransferEvent event)
	{
	}
	
    /**
	 * Shuts down the listener.
	 */
	public void shutdown()
	{
		// The flag is set under the object lock, so any synchronized handler already running
		// finishes before the listener counts as stopped.
		synchronized (this) 
		{
			this.stopped = true;
		}
		
		if (null != this.controller) 
		{
			// Clearing the controller after removal lets a second call skip deregistration, for
			// example finalize after an explicit shutdown.
			this.controller.removeFileTransferNotificationListener(this);
			this.controller = null;
		}
		this.tracer = null;
	}
	
	/**
	 * Guarantees the proper shutdown of this listener during GC.
	 */
	protected void finalize()
		throws Throwable
	{
		try 
		{
			shutdown();
		}
		finally 
		{
			// Runs even if shutdown throws.
			super.finalize();
		}
	}

}
