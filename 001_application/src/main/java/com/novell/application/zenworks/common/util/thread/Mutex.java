package com.novell.application.zenworks.common.util.thread;

/**
 * A non-reentrant lock: acquire(false) only tries, acquire(true) waits for it.
 */
public class Mutex
{
	private boolean m_locked = false;

	/**
	 * @param wait whether to wait while another holder has it
	 * @return true when the lock was taken
	 */
	public synchronized boolean acquire(boolean wait)
	{
		while (m_locked)
		{
			if (!wait)
				return false;
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				return false;
			}
		}
		m_locked = true;
		return true;
	}

	public synchronized void release()
	{
		m_locked = false;
		notifyAll();
	}
}
