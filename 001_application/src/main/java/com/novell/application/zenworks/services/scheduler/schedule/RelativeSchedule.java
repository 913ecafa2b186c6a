package com.novell.application.zenworks.services.scheduler.schedule;

import java.util.Date;

/**
 * Runs once, the begin hours, minutes and seconds after the schedule is first asked for its
 * due time.
 */
public class RelativeSchedule extends Schedule
{
	private long m_due;
	private boolean m_bDone;

	public int getType()
	{
		return TYPE_RELATIVE;
	}

	public void setCurrentDueTime(long due)
	{
		m_due = due;
	}

	public long getCurrentDueTime()
	{
		if (m_bDone)
			return NO_DUE_TIME;
		if (m_due == 0)
			m_due = System.currentTimeMillis()
				+ ((getBeginHour() * 60L + getBeginMinute()) * 60L + getBeginSecond()) * 1000L;
		return m_due;
	}

	public boolean advance(long now)
	{
		m_bDone = true;
		return false;
	}

	public boolean isSameSchedule(Schedule other)
	{
		return sameSettings(other);
	}

	public String toString()
	{
		long due = getCurrentDueTime();
		return "Once at " + (due == NO_DUE_TIME ? "a past time" : new Date(due).toString());
	}
}
