package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implements a mechanism for controlling the creation and
 *			execution of agent threads. Only one thread per key runs at a
 *			time; further threads with the same key are held in a pending
 *			queue. See the addThread method comments for functional details.
 */
public class AgentThreadManager
{
    public static String classRevision ="$Revision: 1.9 $";

    /**
     * Code given to ZenError when a join is interrupted.
     */
    private static final int BAD_INTERRUPT = 1;

    /**
     * Both tables are keyed by getKey(). There is at most one running thread and one queued thread
     * per key, so a newer add replaces the older queued thread.
     */
    private Hashtable queuedThreads = new Hashtable(20);
    private Hashtable currentThreads = new Hashtable(5);
    private EventQueue queue;
    /**
     * While true, new threads and finished keys leave their successors in the queue instead of
     * starting them.
     */
    private boolean suspend = false;

    /**
     * Creates a AgentThreadManager.
     *
     * @param q is the event queue to which all currently running
     *    agent threads will post their completion events.
     */
	public AgentThreadManager(EventQueue q) 
	{ queue = q; }

	/**
	 * Attempts to add a new distribution version to the agent thread
	 * 			manager.  If the version's distribution is currently being processed
	 * 			or the manager has been suspended, we'll hold it in a pending queue
	 * 			until the current version is done or the manager is resumed.  If
	 * 			neither of these conditions is true, we'll start agent thread
	 * 			immediately.
	 * Execution of the thread is determined by the AgentThread's implemented
	 * 			run method (abstract.)
	 * You must perform your own event processing via the AgentThread's event
	 * 			queue.
	 * @param thread The valid agent thread to be added for execution.
	 * @param cancelQueued Indicates whether or not to remove and destroy a queued
	 * 			agent thread with the same key as argument thread if one exists.  If
	 * 			not, we do nothing here.
	 * @return The queued thread replaced by this one, or null.
	 */
	public AgentThread addThread(AgentThread thread, boolean cancelQueued)
	{
	    Object key = thread.getKey();
		// Names the Java thread after toString, e.g. "Gather ...", so thread listings identify it.
		thread.setName(thread.toString());

		// if we're busy, put it in the queue
		if (currentThreads.containsKey(key) || suspend)
		{
			// put returns the thread this one displaced. The displaced thread is only stopped and
			// completed when cancelQueued is true; otherwise it is no longer tracked here and goes
			// back to the caller.
			AgentThread oldThread = (AgentThread) (queuedThreads.put(key,thread));
			if (oldThread != null)
			{
			    if (cancelQueued)
			    {
			    	TEDUtil.devTrace(new StringBuffer("ADD: Removed queued thread ").append(oldThread.getKey().toString()).toString());
			        // unRun starts it with kill set, so it ends at once and the unbounded join
			        // below returns.
			        oldThread.unRun();
			        TEDUtil.devTrace("ADD: Joining with old thread.");
					joined(oldThread, 0);
				    oldThread.completeThread(); // old thread never ran, clean it up ourselves.
			    }
			}
			return oldThread;
		}

		// let's go!
		startThread(thread);
		return null;
	}

	/** Indicates a thread has been completed and may now be removed from the
	 * 		current threads table.  The thread is joined, removed, completed,
	 * 		and, unless the manager is suspended, the next queued thread with
	 * 		the same key is started.
	@param thread Thread presently running in current threads table
	*/
	public void threadCompleted(AgentThread thread)
	{
		Object key = thread.getKey();
		// Waits for run to return, because the completion event is posted before run ends.
		joined(thread,0);
		currentThreads.remove(key);
		thread.completeThread();

		// start any queued thread for key
		if (!suspend)
			startNext(key);
		else
		{
		    currentThreads.size();
		}
	}

	/** Suspends start of all queued threads.  Note that threads being executed
	* 		at the time suspend is called will continue until complete.
	*/
	public void suspend()
	{
		suspend = true;
		currentThreads.size();
	}

	/** Stops ALL threads currently running via Thread.stop.
	 */
	public void killCurrentThreads()
	{
		AgentThread thread;
		Enumeration e;

		for (e = currentThreads.elements(); e.hasMoreElements(); )
		{
			thread = (AgentThread) e.nextElement();
			// Stopped threads stay in currentThreads; they are not removed or completed here.
			thread.stop();
		}
	}

	/** Kills current thread running for the given unique id.  The thread is
	* 		first asked to shut down (its next beat throws an
	* 		AgentShutdownException); if it does not end within the timeout it
	* 		is stopped.
	* @param uniqueID String that is the unique identifier of an agent thread.
	* @param timeout Amount of time in ms for which this method should block
	* 		while the thread attempts termination (passed to Thread.join).
	* @return True if the thread ended after the shutdown request, otherwise
	* 		whether it ended after being stopped.
	* @throws NoSuchAgentException Thrown when string uniqueID does not match
	* 		a thread running in the agent thread manager.
	*/
	public boolean killCurrentThread( String uniqueID, long timeout )
		throws NoSuchAgentException
	{
		// find matching thread in current threads
		AgentThread thread;
		Enumeration e;
		Object key = null;

		for (e = currentThreads.elements(); e.hasMoreElements(); )
		{
			thread = (AgentThread) e.nextElement();
			// Matching ignores letter case, so IDs that differ only in case select the same
			// thread.
			if (thread.getUniqueID().equalsIgnoreCase(uniqueID))
			{
				key = thread.getKey();
				break;
			}
		}
		if (key != null)
			return killCurrentThread(key, timeout);
		else
			throw new NoSuchAgentException(uniqueID);
	}
	/**
	 * Kills current thread running for the given key.  The thread is asked
	 *			to shut down; if the join times out it is stopped and joined again.
	 *			Any queued threads with the same key remain queued.
	 * @param key
	 * @param timeout
	 * @return True if the thread is no longer alive.
	 */
	private boolean killCurrentThread(Object key, long timeout)
		throws NoSuchAgentException
	{
		AgentThread thread = (AgentThread) currentThreads.get(key);
		if (thread == null)
			throw new NoSuchAgentException(key);

		thread.shutdown();

		// An agent ends within this join only if it calls beat, which throws
		// AgentShutdownException. The entry stays in currentThreads until threadCompleted removes
		// it.
		if (joined(thread, timeout))
			return true;

		thread.stop();

        // The second join uses the same timeout, so the call can block for up to twice that long;
        // with 0 both joins wait without limit.
        return (joined(thread, timeout));
	}
	/** Runs all threads still pending, unless a current thread has the
	 * 		same key.
	 */
	public void resume()
	{
		suspend = false;

		// turn on all pending threads unless there's a current thread with same key
		Enumeration e = queuedThreads.keys();
		while (e.hasMoreElements())
		{
			Object key = e.nextElement();
			// A key with a running thread keeps its queued thread until threadCompleted starts it.
			if (!currentThreads.containsKey(key))
				startThread((AgentThread) queuedThreads.remove(key));
		}
	}

	/** Cancels a pending agent thread.
	* @param uniqueID String that is the unique identifier of a queued agent
	* 		thread.
	* @param kill Indicates whether the thread should be run out and completed.
	* @return The removed pending thread.
	* @throws NoSuchAgentException Thrown when uniqueID does not match a
	* 		queued thread.
	*/
	public AgentThread removePendingThread(String uniqueID, boolean kill)
		throws NoSuchAgentException
	{
		// find matching thread in queued threads
		AgentThread thread;
		Enumeration e;
		Object key = null;

		for (e = queuedThreads.elements(); e.hasMoreElements(); )
		{
			thread = (AgentThread) e.nextElement();
			if (thread.getUniqueID().equalsIgnoreCase(uniqueID))
			{
				key = thread.getKey();
				break;
			}
		}
		if (key != null)
		{
			return removePendingThread(key, kill);
		}
		else
			throw new NoSuchAgentException(uniqueID);

	}
	/** removePendingThread removes the agent thread that matches the key
	 * 			argument from the queued threads table.  Use this method to cancel
	 * 			any pending (NOT CURRENTLY RUNNING) agent threads.
	 * @param key
	 * @param kill Indicates whether the thread should be run out and completed
	 * @return The matching pending thread
	 * @throws NoSuchAgentException Thrown when key does not match a queued
	 * 		thread
	 */
	private AgentThread removePendingThread(Object key, boolean kill)
		throws NoSuchAgentException
	{
		// Affects only the queued table; a running thread with the same key keeps running.
		AgentThread thread = (AgentThread) queuedThreads.remove(key);
		if (thread == null)
			throw new NoSuchAgentException(key);
		if (kill)
		{
				thread.unRun();
				joined(thread, 0);
				thread.completeThread();

		}
		return thread;
	}

	/** Removes all threads still pending.
	* @param kill Indicates whether the queued agent threads should be
	* 		run out and completed
	*/
	public void removePendingThreads(boolean kill)
	{
		if (kill)
		{
			Enumeration e = queuedThreads.elements();
			AgentThread at;
			while (e.hasMoreElements())
			{
				at = (AgentThread) e.nextElement();
                at.unRun();
                joined(at, 0);
                at.completeThread();
			}
		}
		// Without kill, the threads are dropped without ever being started or completed.
		queuedThreads.clear();
	}

	/**
	 * Makes the next queued agent thread current (starts it.)
	 */
	private void startNext(Object key)
	{
		AgentThread thread;
		if (((thread = (AgentThread) queuedThreads.remove(key)) != null))
			startThread(thread);
	}

	/** Kicks off the thread, and puts it in the currentthreads hashtable
	*/
	private void startThread(AgentThread thread)
	{
		// Put before start, so the entry exists before the thread can finish and be removed by
		// threadCompleted.
		currentThreads.put(thread.getKey(), thread);
		thread.start();
	}

	/** joined executes join with a timeout and returns completion status
	* @param thread The thread to join
	* @param timeout The join timeout in ms (0 waits forever)
	* @return True if join completed thread, false otherwise
	*/
	private boolean joined(Thread thread, long timeout)
	{
		// An interrupt during the join becomes a ZenError rather than a false result.
		try{thread.join(timeout);}catch(InterruptedException ie){throw new ZenError(BAD_INTERRUPT,getClass());}
		if (thread.isAlive())
			return false;
	    else
	        return true;
	}
}
