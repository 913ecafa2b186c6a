/*
 * Fires once, in the window of a single date given by year, month and day. A due time of 0 is
 * worked out from the present time when it is first read, and after advance the schedule has no
 * due time at all.
 */
package com.novell.application.zenworks.services.scheduler.schedule;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs once, in the window of one date (year, month and day).
 */
public class TimeSchedule extends Schedule
{
	private long m_due;
	private boolean m_bDone;

	public TimeSchedule()
	{
	}

	/**
	 * Runs once at the given time (milliseconds since 1970).
	 */
	public TimeSchedule(long time)
	{
		// The date and hour come from the default time zone, and MONTH is 0-based, hence the plus
		// one below.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		setYear(c.get(Calendar.YEAR));
		setMonthOfYear(c.get(Calendar.MONTH) + 1);
		setDay(c.get(Calendar.DAY_OF_MONTH));
		setBeginHour(c.get(Calendar.HOUR_OF_DAY));
		setBeginMinute(c.get(Calendar.MINUTE));
		m_due = time;
	}

	public int getType()
	{
		return TYPE_TIME;
	}

	protected boolean isScheduledDay(Calendar day)
	{
		return day.get(Calendar.YEAR) == getYear()
			&& day.get(Calendar.MONTH) + 1 == getMonthOfYear()
			&& day.get(Calendar.DAY_OF_MONTH) == getDay();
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
			m_due = nextWindowTime(System.currentTimeMillis());
		return m_due;
	}

	public boolean advance(long now)
	{
		// m_bDone keeps getCurrentDueTime from working out a window again once the schedule has
		// fired.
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
