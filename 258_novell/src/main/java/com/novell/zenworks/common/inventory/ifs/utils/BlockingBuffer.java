package com.novell.zenworks.common.inventory.ifs.utils;

/**
 * A <code>BlockingBuffer</code> is a blocking buffer class meant to be 
 * used in a concurrent environment. The methods in this class are
 * synchronized and are implemented so as to wait
 * on conditions indicated and uses <code>notifyAll</code> to alert
 * waiting threads on a change in status. The <code>BlockingBuffer</code>
 * can be used in a situations where there is one thread adding objects and
 * another that is removing them. It can also be used in situations where
 * only one thread adds and removes objects from depending on the buffer
 * status and conditions as specified above.
 * <p>
 * The class does not differentiate between a full/empty condition and
 * a shutdown and returns <code>false</code>/<code>null</code> if
 * adding/removing cannot be done for either reason.
 * <p>
 * The buffer class to be added to the blocking buffer is specified as
 * a <code>BoundedBuffer</code>.
 * <p>
 * The <code>BlockingBuffer</code> is initialized to a non-shutdown state. 
 * If the shutdown is signaled, the buffer is cleared and waiting threads 
 * are woken up.
 * 
 */

public class BlockingBuffer implements BoundedBuffer
{
	/** The bounded buffer class to be used as underlying data store
	 * to manage in the <code>BlockingBuffer</code> class
	 */
	protected BoundedBuffer	buffer = null;
	
	/** Shutdown flag used to indicate that the buffer must not add data
	 * into or remove data from this shutdown buffer
	 */
	protected boolean				shutdown = false;
	
	/** Creates an instance of the <code>BlockingBuffer</code> class
	 * using the bounded buffer class as the underlying data store.
	 * @param buffer The bounded buffer to use as the underlying data
	 * 				store.
	 */
	
	public BlockingBuffer( BoundedBuffer buffer )
	{
		// The shown stores, Queue and ObjectPool, have no locking of their own. Thread safety
		// holds only while every access goes through this wrapper's synchronized methods.
		this.buffer = buffer;
		shutdown = false;
	}
	
	/**
	 * Removes and returns an element from the buffer. 
	 * If the buffer is empty and the shutdown flag is not set,
	 * then the thread waits until it is woken up by another thread.
	 * On waking up, if the shutdown signal has been received, 
	 * <code>null</code> is returned. The buffer is also checked again
	 * for presence of elements.
	 * 
	 * @return The element removed from the buffer. If the <code>shutdown</code> 
	 * 		   flag is set, then <code>null</code> is returned. 
	 */

	public synchronized Object remove()
	{
		// A loop, not an if: a wakeup can be spurious or come from a notifyAll meant for another
		// waiter, so emptiness is checked again before removing.
		while( buffer.isEmpty() && !shutdown )
		{
			try
			{
				// An interrupt is swallowed and the loop waits again; only an add into an empty
				// store or shutdown() ends the wait.
				wait(); // wait on at least one data object to be added to buffer or shutdown
			}
			catch( InterruptedException e )
			{
				// do nothing
			}
		}
		// Shutdown takes precedence, so null comes back even if elements were added after the
		// wakeup.
		if( shutdown )
			return null;
		else {
			try {
            	return buffer.remove();
        	} catch( UnderflowException ue ) {
				// this should not be thrown since the condition for this
            	// exception has already ben tested
            	
            	return null;
        	}
		}
	}
	
	/**
	 * Adds an element to the buffer. If the shutdown flag has
	 * been set or the buffer is full, then <code>false</code> is returned.
	 * 
	 * @param	o The object to be added to the buffer.
	 * @return	<code>true</code> if the object has been added successfully.
	 * 			<code>false</code> otherwise.
	 */
	public synchronized boolean add(Object o)
	{
		// add never blocks. Full and shut down both return false at once, so callers cannot tell
		// the two apart.
		if( buffer.isFull() || shutdown )
			return false;
		else {
	        // If the buffer was empty, threads may be waiting in remove()
	        
		    boolean isEmpty = buffer.isEmpty(); // check if buffer is empty
		    boolean addSuccess = false; 
		    
		    try {
		        // Keeps the store's own result, because ObjectPool reports a full pool by
		        // returning false instead of throwing.
		        addSuccess = buffer.add(o);
		    } catch( OverflowException oe ) {
		        // This should not be thrown since the Overflow condition 
		        // was already tested
		        
		        return false;
		    }
			
			// Only the empty-to-non-empty transition wakes waiters, because remove() waits only
			// while the store is empty.
			if( isEmpty ) {
			    notifyAll();
		    }
				
			return addSuccess;
		}
	}

	/**
	 * Returns the maximum size of the data buffer.
	 * 
	 * @return	the maximum size of the data buffer.
	 */
	public int capacity()
	{
		// Not synchronized; it reads the store's capacity, which the shown stores fix at
		// construction.
		return buffer.capacity();
	}
	
	/**
	 * Returns the current number of elements in the buffer.
	 * 
	 * @return 	the current number of elements in the buffer.
	 */
	
	public synchronized int size()
	{
		return buffer.size();
	}
	
	/**
	 * Returns <code>true</code> if the buffer is empty, 
	 * <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if the buffer is empty.
	 * 		   <code>false</code> otherwise
	 */
	public synchronized boolean isEmpty()
	{
		return buffer.isEmpty();
	}
	
	/**
	 * Returns <code>true</code> if the buffer is full,
	 * and <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if the buffer is full.
	 * 		   <code>false</code> otherwise.
	 */
	
	public synchronized boolean isFull()
	{
		return buffer.isFull();
	}
	
	/**
	 * Removes all elements in the buffer.
	 */
	
	public synchronized void clear()
	{
		buffer.clear();
	}
	
	/**
	 * Shuts down the buffer and removes all contained elements. The
	 * shutdown signal is also broadcasted to all the waiting threads.
	 * These waiting threads then returns an element as indicated in
	 * the {@see remove} method specifications.
	 */
	public synchronized void shutdown()
	{
		// Idempotent: a second call neither clears again nor notifies.
		if( !shutdown )
		{
			shutdown = true;
			// Cleared before notifying, so woken removers find shutdown set and an empty store.
			clear();
			notifyAll(); // alert the waiting threads to let them know
		}
	}
	
	/**
	 * Returns the status of the buffer. 
	 * 
	 * @return	<code>true</code> if the buffer has been shutdown.
	 * 			<code>false</code> if the buffer has not been shutdown.
	 */
	public synchronized boolean stopped()
	{
		return shutdown;
	}

	/**
	 * Shuts down and clears the buffer.
	 * 
	 */
	
    protected void finalize() throws Throwable
	{
	    try {
            shutdown();
        } finally {
            // Runs even if shutdown() throws.
            super.finalize();
        }
	}
}
