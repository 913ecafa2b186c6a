package com.novell.zenworks.common.inventory.scancollector;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.server.FileServiceController;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferEvent;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferNotificationListener;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.File;

/**
 * This class handles notifications regarding the transfers initiated
 * by the Scan Collector Service.
 */

public class ScanFileNotificationListener
	implements FileTransferNotificationListener
{
	/**
	 * The <TT>FileServiceController</TT> object that delivers the 
	 * notification events.
	 */
	protected FileServiceController controller;
	
	/** The <TT>Tracer</TT> object that this is using
	 * to trace trace statements.
	 */
	protected Tracer tracer;
	
	/** A flag indicating whether this listener has been shut down.
     */
	protected boolean stopped;
	
	/**
	 * Creates a <TT>ScanFileNotificationListener</TT> object.
	 *
	 * @param controller The <TT>FileServiceController</TT> object that we
	 *                    are to register ourselves with as a listener.
	 *
	 * @param tracer The <TT>Tracer</TT> object to use for tracing.
	 */
	public ScanFileNotificationListener(
		FileServiceController controller, Tracer tracer)
	{
		this.controller = controller;
		this.tracer = tracer;
		
		this.stopped = false;
				
		// Registration comes last, so an abort delivered at once already finds the tracer set.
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
        // An abort with no event or no file info is dropped without any trace or log entry.
        if (event != null) 
		{
			File fileInfo = event.getFileInfo();
			
			if (null != fileInfo) 
			{
				// Only the name, not the path, goes to the trace and the status log.
				String filename = fileInfo.getName();
				
				synchronized (this) 
				{
					// The flag is checked under the same lock shutdown uses to set it. Nothing is
					// logged once shutdown has begun, and shutdown clears the tracer only after
					// any handler in this block has left.
					if (!this.stopped) 
					{
						this.tracer.out(ServerConstants.DEVELOPER, 
										"ScanFileNotificationListener: Transfer of \"" + 
										filename + "\" aborted.");
						
						ScanCollectorUtility.addToStatusLog(7,
														  15,
														  ScanCollectorConstants.TRANSFER_ABORTED,
														  new String[] { filename },
														  System.currentTimeMillis(), 
														  this.tracer);
					}
				}
			}
		}
	}
	
    /**
	 * Shuts down the listener.
	 */
	public void shutdown()
	{
		synchronized (this) 
		{
			// Waits for any abort handler still inside its synchronized block.
			this.stopped = true;
		}
		
		if (null != this.controller) 
		{
			this.controller.removeFileTransferNotificationListener(this);
			// Clearing the controller after removal lets a second call skip deregistration, for
			// example finalize after an explicit shutdown.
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
