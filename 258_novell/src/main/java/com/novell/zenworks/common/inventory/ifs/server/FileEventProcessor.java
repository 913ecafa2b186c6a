package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.zenworks.common.inventory.ifs.event.Event;
import com.novell.zenworks.common.inventory.ifs.event.EventAcceptor;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferEvent;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferNotificationListener;
import com.novell.zenworks.common.inventory.ifs.utils.BlockingBuffer;

import java.util.List;

class FileEventProcessor implements Runnable, EventAcceptor
{				
	/**
	 * Name of thread that will be polling the event queue and
	 * signalling the notification listeners through callbacks.
	 */
	private static final String NOTIFIER_THREAD_NAME = "Inventory File Service: Notifier Thread";
	
	/**
	 * Buffer which holds the pending events. 
	 */
	private BlockingBuffer queue = null;
	
	/**
	 * List of registered file event listeners.
	 */
	private List listeners = null;
	
	/**
	 * Object that starts and controls the processing of file
	 * events. Object constructor starts a new thread which processes
	 * the events and sends notifications.
	 * @param queue
	 * @param listeners
	 */
	public FileEventProcessor(BlockingBuffer queue, List listeners)
	{
		this.queue = queue;
		this.listeners = listeners;
		
		// A daemon thread, so it does not keep the JVM alive after shutdown.
		Thread notifierThread = new Thread(this, NOTIFIER_THREAD_NAME);
		notifierThread.setDaemon(true);
		notifierThread.start();
	}
	
	public void run()
	{
		Event event = null;
		
		// Returns only once the buffer reports stopped. A null from remove() is skipped.
		while (true)
		{
			if (stopped()) { return; }
			
			if ((event = (Event)queue.remove()) != null)
			{
				accept(event);
				
				/**
				 * Yield to another thread.
				 */
				Thread.yield();
			}
		}
	}
	
	public void accept(Event event)
	{
		if (stopped())
		{
			return;
		}
		
		// Only FileTransferEvent is delivered. Other event types are silently dropped.
		if (!(event instanceof FileTransferEvent))
		{
			return;
		}
		
		FileTransferEvent fte = (FileTransferEvent)event;
		
		int eventCode = fte.eventCode();
		
		// Code 1 means started, 2 means completed and 3 means aborted. Any other code is ignored.
		switch (eventCode)
		{
		case 1: // transfer started
			fireTransferStartedEvent(fte);
			break;
				
		case 2: // transfer completed
			fireTransferCompletedEvent(fte);
			break;
		
		case 3: // transfer aborted
			fireTransferAbortedEvent(fte);		
			break;
		}
	}
	
	protected void fireTransferStartedEvent(FileTransferEvent fte)
	{
		Object[] listener = null;
		
		// The list is copied under its lock and the listeners are called outside it. A listener
		// can then add or remove listeners without ConcurrentModificationException or blocking the
		// collector.
		synchronized (listeners)
		{
			listener = listeners.toArray();
		}
		
		for (int i = 0; i < listener.length; i++)
		{
			// Checked before each listener, so shutdown stops delivery partway through a round.
			if (stopped())
			{
				return;
			}

			// A listener that throws does not stop the other listeners or end the thread. An Error
			// is not caught and would end it.
			try
			{
				((FileTransferNotificationListener)listener[i]).transferStarted(fte);
			}
			catch (Exception e)
			{
				/**
				 * Ignore the exception and continue with the next listener.
				 */
			}
		}
	}
	
	protected void fireTransferCompletedEvent(FileTransferEvent fte)
	{
		Object[] listener = null;
		
		synchronized (listeners)
		{
			listener = listeners.toArray();
		}
		
		for (int i = 0; i < listener.length; i++)
		{
			if (stopped())
			{
				return;
			}

			try
			{
				((FileTransferNotificationListener)listener[i]).transferCompleted(fte);
			}
			catch (Exception e)
			{
				/**
				 * Ignore the exception and continue with the next listener.
				 */
			}
		}	
	}
	
	protected void fireTransferAbortedEvent(FileTransferEvent fte)
	{
		Object[] listener = null;
		
		synchronized (listeners)
		{
			listener = listeners.toArray();
		}
		
		for (int i = 0; i < listener.length; i++)
		{
			if (stopped())
			{
				return;
			}

			try
			{
				((FileTransferNotificationListener)listener[i]).transferAborted(fte);
			}
			catch (Exception e)
			{
				/**
				 * Ignore the exception and continue with the next listener.
				 */
			}
		}	
	}
	
	/**
	 * Shares its stop state with the buffer, so FileEventCollector.shutdown() stops this thread.
	 */
	protected boolean stopped()
	{
		return queue.stopped();
	}
}
