package com.novell.application.zenworks.inventory.services.scheduler.scheduler;

/**
 * Told by the inventory Scheduler when a schedule fires and when it has expired.
 */
public interface ScheduleCallBack
	extends com.novell.application.zenworks.services.scheduler.scheduler.ScheduleCallBack
{
}
