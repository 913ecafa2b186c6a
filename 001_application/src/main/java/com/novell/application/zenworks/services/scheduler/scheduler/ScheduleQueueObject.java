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
}
