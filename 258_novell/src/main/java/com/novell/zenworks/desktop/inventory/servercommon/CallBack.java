/*
 * Scheduler callback that traces each event, then forwards a fired schedule to
 * SenderScheduler.fire and an expired one to SenderScheduler.expire.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.application.zenworks.inventory.services.scheduler.scheduler.ScheduleCallBack;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.control.SenderScheduler;

class CallBack implements ScheduleCallBack{
	
	private Tracer tracer = null;
	public CallBack(Tracer tracer){
		this.tracer = tracer;
	}
	/**
	 * The schedule argument is not used, so every firing triggers the same sender run.
	 */
	public void scheduleFired(Object schedule){
		tracer.out(ServerConstants.SUPPORT," Schedule Fired");
		SenderScheduler.fire();

	}
	public void scheduleExpired(Object schedule){
		tracer.out(ServerConstants.SUPPORT," Schedule Expired");
		SenderScheduler.expire();
	

	}

}
