package com.novell.application.servman.facilitator;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Starts every thread in the vector before joining any, then starts m_LastThread once all have
 * ended. None of the threads may have been started already.
 */
public class ThreadHandler implements Runnable
{
	Vector m_vThreads;
	Thread m_LastThread;
	
	public ThreadHandler(Vector vThreads, Thread LastThread)
		throws Exception
	{
		m_vThreads = vThreads;
		m_LastThread = LastThread;
	}

	public void run()
	{
		// With no vector, m_LastThread is never started.
		if ( m_vThreads != null )
		{
			// Execute all of the Threads in parallel
			for (Enumeration enumThread = m_vThreads.elements(); enumThread.hasMoreElements();) 
			{
				Thread thrd = (Thread)enumThread.nextElement();
				thrd.setDaemon(true);
				thrd.start();
			}

			// Wait until all of the threads have completed
			for (Enumeration enumThread = m_vThreads.elements(); enumThread.hasMoreElements();) 
			{
				Thread thrd = (Thread)enumThread.nextElement();
				try
				{
					// An interrupt skips the wait for this thread, so m_LastThread can start
					// before it ends.
					thrd.join();
				}
				catch(InterruptedException ines)
				{
				}
			}
			if ( m_LastThread != null )
			{
				// start the last thread, which only starts 
				// when all of the other threads complete
				m_LastThread.setDaemon(true);
				m_LastThread.start();
			}
		}
	}
}
