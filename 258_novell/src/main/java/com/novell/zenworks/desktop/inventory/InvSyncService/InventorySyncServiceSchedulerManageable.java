/*
 * Adapter that gives the service manager a ManageableService for a running
 * InventorySyncServiceScheduler: stop halts the scheduler and then reports state 0 to the
 * listener, while pause and resume do nothing.
 */
package com.novell.zenworks.desktop.inventory.InvSyncService;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;

public class InventorySyncServiceSchedulerManageable implements ManageableService 
{	
    private InventorySyncServiceScheduler invSch;

    public InventorySyncServiceSchedulerManageable(InventorySyncServiceScheduler ins)
    {
        invSch = ins;
    }
	
    public void stop( ServiceStatusChangeListener listener ) 
    {
        this.invSch.stop();
        listener.setState(0);
    }
	
    public void pause(ServiceStatusChangeListener listener)
    {
    }
	
    public void resume(ServiceStatusChangeListener listener)
    {
    }
}
