/*
 * Daemon thread that waits a set number of seconds and then drops server connections through the
 * native Services module, unless stopDown was set first.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;

class ClearConnections extends Thread
{
	public boolean stopDown;
	int m_secondsToClear;

	ClearConnections(int secondstoClear)
	{
		super(Thread.currentThread().getThreadGroup(), "Clear Connections");
		this.setDaemon(true);
		m_secondsToClear = secondstoClear;
	}

	public void run()
	{
		try
		{
			if (!stopDown)
				Thread.sleep(m_secondsToClear*1000);
		}
		catch (InterruptedException ie)
		{
		}

		try
		{
			// stopDown is tested again after the sleep, so setting it during the wait still
			// cancels the drop; an interrupt only ends the wait early.
			if (!stopDown)
				Services.DropConnections();
		}
		catch (ServicesException se)
		{
			se.printStackTrace();
		}
	}	
}
