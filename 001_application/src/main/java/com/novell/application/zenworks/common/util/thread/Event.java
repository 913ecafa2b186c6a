package com.novell.application.zenworks.common.util.thread;

/**
 * A manual-reset event: signal() wakes every waiter and stays signalled until reset().
 */
public class Event
{
	private boolean m_signaled = false;

	public synchronized void signal()
	{
		m_signaled = true;
		notifyAll();
	}

	public synchronized void reset()
	{
		m_signaled = false;
	}

	public synchronized boolean isSignaled()
	{
		return m_signaled;
	}

	/**
	 * Waits until the event is signalled.
	 */
	public synchronized void waitForEvent()
	{
		while (!m_signaled)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/**
	 * Waits until the event is signalled or the time (milliseconds) has passed.
	 * @return true when signalled
	 */
	public synchronized boolean waitForEvent(long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (!m_signaled)
		{
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				break;
			try
			{
				wait(left);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
		return m_signaled;
	}
}
