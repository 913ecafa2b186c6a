package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.ted.event.AgentEvent;

/**
 * Represents a thread of agent operation.
 */
public abstract class AgentThread
	extends Thread
{
    public static String classRevision ="$Revision: 1.5 $";

	protected EventQueue	q;
	protected String		agentName;
	protected TEDAgent		agent;
	/**
	 * Set only by unRun. It makes run return at once, without running the agent or posting an
	 * event.
	 */
	private boolean			kill = false;
	/**
	 * In milliseconds. Until the first beat it is 0, so with a nonzero timeout isBeating reports
	 * false before any beat.
	 */
	private volatile long	heartBeat;
	private long			timeout;
	private volatile boolean	shutdown = false;

protected long at;
protected long of;

    /**
     * Creates a AgentThread.
     *
     * @param q is the event queue to be used for posting agent complete
     *    events.
     * @param agentName is the class name of the agent that is to be instantiated
     *    to complete this thread's operation.
     * @throws com.novell.application.zenworks.ted.agents.AgentException if
     *              <p>
     *              <ul>
     *              <li> no agent name is given
     *              <li> the agent class is not found
     *              <li> the agent class cannot be instantiated
     *              </ul>
     */
	public AgentThread(EventQueue q, String agentName)
		throws AgentException
	{
		this.q = q;
		this.agentName = agentName;
		// A daemon thread does not keep the JVM alive, so a running agent cannot hold up process
		// exit.
		setDaemon(true);

		if (this.agentName == null)
		    throw new AgentException( false, null, "No Agent" );

		try
		{
			Class agentClass = Class.forName(this.agentName);
			// The class needs an accessible no-argument constructor and must implement TEDAgent; a
			// ClassCastException is wrapped below as well.
			this.agent = (TEDAgent) agentClass.newInstance();
		}
		catch (Exception e)
		{
			throw new AgentException( false, e,
				"Exception during class loading" );
		}
	}

	/**
	 * Discards a queued thread that was never started. Starting it with kill set makes run return
	 * at once, so join and completeThread can follow as usual. A thread that is already alive is
	 * left alone.
	 */
	void unRun()
	{
	    if (!isAlive())
	    {
	        kill = true;
	        start();
	    }
	}

	public void run()
	{
	    if (kill)
	        return;

	    // event ids: 0 normal, 1 exception, 2 interrupted termination
	    try
	    {
	        runAgent();
	        q.post(new AgentEvent(this,
	        							  0,
	        							  false, null));
	    }
	    catch (AgentShutdownException ase)
	    {
	        // Caught ahead of Throwable so that a requested shutdown reports id 2 rather than 1.
	        q.post(new AgentEvent(this,
	        						 	  2,
	        							  false, ase));
	    }
	    catch (Throwable e)
	    {
	        q.post(new AgentEvent(this,
	        							  1,
	        							  false, e));
	    }
	}

	/* shutdown: call this to have the agent thread throw on
	 * the next call to beat.
	 */
	public final void shutdown() { shutdown = true; }

	/*
	 * beat: called from agent thread on a regular basis whenever it's doing work.
	 * If shutdown has been requested, will throw AgentShutdownException
	 */
	public final void beat()
		throws AgentShutdownException
	{
		if (shutdown)
			throw new AgentShutdownException();

		heartBeat = System.currentTimeMillis();
	}
	/*
	 * setTimeout: establish the number of seconds a thread may go without
	 * beating, before being declared 'dead'.
	 */
	public final void setTimeout( int seconds ) { timeout = seconds * 1000; }

	/*
	 * isBeating: called from managing thread to determine if we've gone for
	 * too long. If thread's timeout value is zero, status will always be true.
	 */
	public final boolean isBeating()
	{
		if (timeout == 0)
			return true;

		// Example: a 30-second timeout is 30000 ms, and a thread whose last beat was 30000 ms or
		// more ago is reported as not beating.
		return ((System.currentTimeMillis() - heartBeat) >= timeout) ?
			false : true;
	}

	  /**
	   * Executes the designated agent on the object represented
	   *    by this thread.
	   */
	protected abstract void runAgent()
		throws AgentException;

	  /**
	   * Gets the key object representing the distribution version.
	   */
	public abstract Object getKey();

	  /**
	   * Returns a String that uniquely identifies this agent thread 
	   *    within the entire system.
	   */
	public abstract String getUniqueID();

	  /**
	   * Retrieves the agent instance for this thread.
	   */
	public TEDAgent getAgent()
	{
	    return agent;
	}
	  /**
	   * Retrieves the agent class name for this thread.
	   */
	public String getAgentName()
	{
	    return agentName;
	}

	  /**
	   * Completes the thread.
	   */
	public abstract void completeThread();
}
