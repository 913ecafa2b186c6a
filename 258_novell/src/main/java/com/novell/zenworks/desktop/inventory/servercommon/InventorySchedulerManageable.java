package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;

/**
 * Inventory Service Scheduler Manageable Class
 */
public class InventorySchedulerManageable implements ManageableService
{
	private InventoryScheduler invSch;
	
	public InventorySchedulerManageable(InventoryScheduler invSch) 
	{
		this.invSch = invSch;
	}
	
	/**
	 * If invSch.stop() throws, state 0 is never reported.
	 */
	public void stop(ServiceStatusChangeListener lsnr) 
	{
		// state 1 while the scheduler shuts down, state 0 once it has stopped
		lsnr.setState(1);
		invSch.stop();
		lsnr.setState(0);
	}

	/**
	 * Pause and resume are not supported. Both are no-ops that report no state change.
	 */
	public void pause(ServiceStatusChangeListener lsnr) 
	{	
	}

	public void resume(ServiceStatusChangeListener lsnr) 
	{		
	}
}
