/*
 * Daemon thread that waits a set number of seconds and then disables logins through the native
 * Services module, unless stopDown was set first.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;

class DisableLogin extends Thread
{
	public boolean stopDown = false;
	int m_secondsToDisable;

	DisableLogin(int secondsToDisable)
	{
		super(Thread.currentThread().getThreadGroup(), "Disable Login");
		this.setDaemon(true);
		m_secondsToDisable = secondsToDisable;
	}

	public void run()
	{
		try
		{
			if (!stopDown)
				Thread.sleep(m_secondsToDisable*1000);
		}
		catch (InterruptedException ie)
		{
		}

		try
		{
			// stopDown is tested again after the sleep, so setting it during the wait still
			// cancels the disable; an interrupt only ends the wait early.
			if (!stopDown)
				Services.DisableLogin();
		}
		catch (ServicesException tSE)
		{
			tSE.printStackTrace();
		}
	}	
}
