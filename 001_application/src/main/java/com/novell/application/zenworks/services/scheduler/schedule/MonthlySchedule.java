/*
 * Fires once a month in the chosen day's window; the first due time is worked out from the present
 * time when it is first read.
 */
package com.novell.application.zenworks.services.scheduler.schedule;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs once a month, in the window of the chosen day (LAST_DAY_OF_MONTH for the last day).
 */
public class MonthlySchedule extends Schedule
{
	private long m_due;

	public int getType()
	{
		return TYPE_MONTHLY;
	}

	protected boolean isScheduledDay(Calendar day)
	{
		int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Day 31 in a 30-day month gives the 30th; LAST_DAY_OF_MONTH or more always gives the last
		// day.
		int wanted = getDay() >= LAST_DAY_OF_MONTH ? last : Math.min(getDay(), last);
		return day.get(Calendar.DAY_OF_MONTH) == wanted;
	}

	public void setCurrentDueTime(long due)
	{
		m_due = due;
	}

	public long getCurrentDueTime()
	{
		if (m_due == 0)
			m_due = nextWindowTime(System.currentTimeMillis());
		return m_due;
	}

	public boolean advance(long now)
	{
		Calendar day = calendar();
		day.setTimeInMillis(Math.max(now, m_due));
		// Searching from the next day keeps the window that just fired from being chosen again.
		day.add(Calendar.DAY_OF_MONTH, 1);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		m_due = nextWindowTime(day.getTimeInMillis());
		return m_due != NO_DUE_TIME;
	}

	public boolean isSameSchedule(Schedule other)
	{
		return sameSettings(other);
	}

	public String toString()
	{
		long due = getCurrentDueTime();
		return "Monthly, next " + (due == NO_DUE_TIME ? "never" : new Date(due).toString());
	}
}
