package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.zenworks.common.inventory.ifs.event.Event;
import com.novell.zenworks.common.inventory.ifs.event.EventAcceptor;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferNotificationListener;
import com.novell.zenworks.common.inventory.ifs.utils.BlockingBuffer;
import com.novell.zenworks.common.inventory.ifs.utils.Queue;

import java.util.List;
import java.util.Vector;

/**
 * FileEventCollector buffers file events and forwards them to the
 * registered listeners through a <code>FileEventProcessor</code>.
 */
class FileEventCollector implements EventAcceptor
{
	/**
	 * Initial listeners.
	 */
	private static final int INITIAL_LISTENERS = 5;
	
	/**
	 * File transfer event queue.
	 */
	private BlockingBuffer eventQueue = null;
	
	/**
	 * List of file event listeners.
	 */
	private List listenerList = null;
	
	/**
	 * True when the event collector service is shutdown.
	 */
	private boolean shutdown = false;
	
	/**
	 * FileEventCollector constructor
	 */
	FileEventCollector()
	{
		// The event buffer is created with a capacity of 50.
		Queue queue = new Queue(50);
		eventQueue = new BlockingBuffer(queue);
		listenerList = new Vector(INITIAL_LISTENERS);
		shutdown = false;
		
		// The processor starts its daemon thread right away and shares this list. It locks the
		// same list before copying it.
		new FileEventProcessor(eventQueue, listenerList);
	}
	
	/**
	 * Adds a FileTransferNotificationListener to the notification chain.
	 * @param fileTransferNotificationListener
	 */
	void addFileTransferNotificationListener(FileTransferNotificationListener fileTransferNotificationListener)
	{
		// The list lock also guards the shutdown flag. Additions are ignored after shutdown.
		synchronized (listenerList)
		{
			if (shutdown || fileTransferNotificationListener == null)
			{
				return;
			}
			
			listenerList.add(fileTransferNotificationListener);
		}
	}
	
	/**
	 * Removes a FileTransferNotificationListener from notification chain.
	 * @param fileTransferNotificationListener
	 */
	void removeFileTransferNotificationListener(FileTransferNotificationListener fileTransferNotificationListener)
	{
		synchronized (listenerList)
		{
			if (shutdown || fileTransferNotificationListener == null)
			{
				return;
			}			
		
			listenerList.remove(fileTransferNotificationListener);
		}
	}
	
	/**
	 * Queues an event for delivery to the listeners.
	 */
	public void accept(Event event)
	{
		if (event == null)
		{
			return;
		}
		
		// The lock is held only to read the flag. The event itself is added outside the lock.
		synchronized (listenerList)
		{
			if (shutdown)
			{
				return;
			}
		}
		
		eventQueue.add(event);
	}
	
	/**
	 * Shuts down this event collection service.
	 */
	void shutdown()
	{
		synchronized (listenerList)
		{
			// A repeat call returns early, so both an explicit shutdown and finalize can run
			// without harm.
			if (shutdown) { return; }
			
			shutdown = true;
			
			// Shutting down the buffer makes the processor thread's stopped() return true, which
			// ends its loop.
			eventQueue.shutdown();
			listenerList.clear();
		}
	}
	
	protected void finalize() throws Throwable
	{
		try
		{
			shutdown();
		}
		finally
		{
			super.finalize();
		}
	}
}
