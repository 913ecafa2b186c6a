package com.novell.application.zenworks.services.scheduler.scheduler;

/**
 * Told by the Scheduler when a schedule fires and when it has expired.
 */
public interface ScheduleCallBack
{
	public void scheduleFired(Object referenceObj);

	public void scheduleExpired(Object referenceObj);
}
