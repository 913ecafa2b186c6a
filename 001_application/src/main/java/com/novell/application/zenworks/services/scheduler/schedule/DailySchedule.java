/*
 * Works out due times for a daily schedule, with each weekday as one bit of the days bitmap. The
 * first due time is set on first request, and advance moves it to the next repeat inside the
 * window or else to the next day's window.
 */
package com.novell.application.zenworks.services.scheduler.schedule;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs on the chosen days of the week in the day's window; when it repeats, again after each
 * repeat interval while the window is open.
 */
public class DailySchedule extends Schedule
{
	private long m_due;

	public int getType()
	{
		return TYPE_DAILY;
	}

	protected boolean isScheduledDay(Calendar day)
	{
		// Calendar.SUNDAY is 1, so Sunday is bit 0 (1) and Saturday is bit 6 (64).
		int bit = 1 << (day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
		return (getDaysBitmap() & bit) != 0;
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
		long interval = getRepeatInterval();
		long next = NO_DUE_TIME;
		if (getRepeats() && interval > 0)
		{
			next = m_due + interval;
			// Whole intervals are added past now, skipping missed runs: due 10:00, interval 15
			// minutes, now 10:40 gives 10:45.
			while (next <= now)
				next += interval;
			if (!isInWindow(next))
				next = NO_DUE_TIME;
		}
		if (next == NO_DUE_TIME)
		{
			// the next day's window
			Calendar day = calendar();
			// Taking the later of now and m_due starts the search at midnight of the day after
			// that time.
			day.setTimeInMillis(Math.max(now, m_due));
			day.add(Calendar.DAY_OF_MONTH, 1);
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			next = nextWindowTime(day.getTimeInMillis());
		}
		m_due = next;
		return next != NO_DUE_TIME;
	}

	private boolean isInWindow(long time)
	{
		Calendar day = calendar();
		day.setTimeInMillis(time);
		return isScheduledDay(day) && time >= windowStart(day) && time <= windowEnd(day);
	}

	public boolean isSameSchedule(Schedule other)
	{
		return sameSettings(other);
	}

	public String toString()
	{
		long due = getCurrentDueTime();
		return "Daily, next " + (due == NO_DUE_TIME ? "never" : new Date(due).toString());
	}
}
