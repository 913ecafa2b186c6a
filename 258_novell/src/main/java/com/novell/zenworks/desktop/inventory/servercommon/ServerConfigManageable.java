package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;

/**
 * The Server Configuration service once it has read the configuration: it holds no thread, so
 * stopping, pausing and resuming only change its state.
 */
public class ServerConfigManageable implements ManageableService
{
	public void stop(ServiceStatusChangeListener listener)
	{
		listener.setState(0);
	}

	public void pause(ServiceStatusChangeListener listener)
	{
		listener.setState(4);
	}

	public void resume(ServiceStatusChangeListener listener)
	{
		listener.setState(2);
	}
}
