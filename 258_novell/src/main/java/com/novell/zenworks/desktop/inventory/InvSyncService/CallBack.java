/*
 * Scheduler callback that traces each firing of a registered sync schedule and forwards it to
 * ManagableSyncService.syncServiceFire; an expiry is only traced.
 */
package com.novell.zenworks.desktop.inventory.InvSyncService;

import com.novell.application.zenworks.inventory.services.scheduler.scheduler.ScheduleCallBack;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

class CallBack implements ScheduleCallBack
{
    private Tracer tracer = null;

    public CallBack(Tracer tracer)
    {
        this.tracer = tracer;	
    }

    public void scheduleFired(Object arg)
    {
        tracer.out(ServerConstants.SUPPORT," Schedule Fired");
		// This is a static call, so the firing reaches whichever sync worker ManagableSyncService
		// currently holds, or only sets its flag if none exists yet.
		ManagableSyncService.syncServiceFire();
    }

    public void scheduleExpired(Object arg)
    {
        tracer.out(ServerConstants.SUPPORT," Schedule Expired");
    }
}
