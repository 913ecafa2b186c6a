package com.novell.application.zenworks.services.scheduler.scheduler;

import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

/**
 * One entry of the Scheduler's queue.
 */
public class ScheduleQueueObject
{
	public int m_id;
	public Schedule m_schedule;
	public Object m_referenceObj;
	public ScheduleCallBack m_callBack;
	public boolean m_bOwnThread;

	public ScheduleQueueObject(int id, Schedule schedule, Object referenceObj,
		ScheduleCallBack callBack, boolean ownThread)
	{
		m_id = id;
		m_schedule = schedule;
		m_referenceObj = referenceObj;
		m_callBack = callBack;
		m_bOwnThread = ownThread;
	}

	/**
	 * Tells whether the entry stands for the end of another entry's schedule. This scheduler
	 * reports a schedule's end through ScheduleCallBack.scheduleExpired on the entry itself, so
	 * no entry is an expiration entry.
	 */
	public boolean isExpirationSchedule()
	{
		return false;
	}
}
