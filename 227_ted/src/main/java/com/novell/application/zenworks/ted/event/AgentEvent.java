package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.agents.AgentThread;

/**
 * Posted by an agent thread when its agent has finished. Status 0 is normal, 1 an exception,
 * 2 an interrupted (shut down) agent.
 */
public class AgentEvent implements ZenEvent
{
	private transient AgentThread thread;
	private int status;
	private boolean retry;
	private Throwable throwable;

	public AgentEvent(AgentThread thread, int status, boolean retry, Throwable throwable)
	{
		this.thread = thread;
		this.status = status;
		this.retry = retry;
		this.throwable = throwable;
	}

	public AgentThread getThread()
	{
		return thread;
	}

	public int getStatus()
	{
		return status;
	}

	public boolean getRetry()
	{
		return retry;
	}

	public Throwable getThrowable()
	{
		return throwable;
	}

	public String toString()
	{
		return "Agent completed: " + thread + ", status " + status;
	}
}
