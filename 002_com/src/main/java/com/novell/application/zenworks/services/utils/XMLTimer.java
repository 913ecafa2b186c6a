/*
 * Sleeps the lag, then calls each listener's actionPerformed on this thread, then sleeps the
 * interval and repeats until shut down. A lag or interval of zero or less means no sleep.
 */
package com.novell.application.zenworks.services.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A thread that tells its listeners every interval, the first time after a lag (both in
 * milliseconds), until shut down.
 */
public class XMLTimer extends Thread
{
	private int m_interval;
	private long m_lag;
	private Vector m_listeners = new Vector();
	private volatile boolean m_shutdown = false;

	public XMLTimer(int interval, long lag, ActionListener listener)
	{
		m_interval = interval;
		m_lag = lag;
		if (listener != null)
			m_listeners.addElement(listener);
	}

	public void addActionListener(ActionListener listener)
	{
		m_listeners.addElement(listener);
	}

	public void removeActionListener(ActionListener listener)
	{
		m_listeners.removeElement(listener);
	}

	public void shutdown()
	{
		m_shutdown = true;
		interrupt();
	}

	public void run()
	{
		long wait = m_lag;
		while (!m_shutdown)
		{
			try
			{
				if (wait > 0)
					Thread.sleep(wait);
			}
			catch (InterruptedException e)
			{
				// An interrupt from shutdown ends the sleep early; the loop test then sees the
				// flag and stops.
				continue;
			}
			if (m_shutdown)
				break;
			// Working on a copy lets listeners add or remove listeners during a round without
			// upsetting it.
			Vector listeners = (Vector) m_listeners.clone();
			for (int i = 0; i < listeners.size(); i++)
				((ActionListener) listeners.elementAt(i)).actionPerformed(
					new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "XMLTimer"));
			wait = m_interval;
		}
	}
}
