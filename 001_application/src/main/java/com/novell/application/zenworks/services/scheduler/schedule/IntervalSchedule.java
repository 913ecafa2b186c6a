package com.novell.application.zenworks.services.scheduler.schedule;

import java.util.Date;

/**
 * Runs every given number of hours, the first time one interval after creation. With catch-up
 * a time missed (the scheduler was busy or stopped) is run once at once; without it, missed
 * times are skipped.
 */
public class IntervalSchedule extends Schedule
{
	public static final int TYPE_INTERVAL = 9;

	private long m_interval;
	private boolean m_bCatchUp;
	private long m_due;

	/**
	 * An interval taken from the repeat settings (days, hours, minutes, seconds), without catch-up.
	 */
	public IntervalSchedule()
	{
	}

	public IntervalSchedule(int hours, boolean catchUp)
	{
		if (hours <= 0)
			throw new IllegalArgumentException("Interval must be positive: " + hours);
		m_interval = hours * 3600L * 1000L;
		m_bCatchUp = catchUp;
		m_due = System.currentTimeMillis() + m_interval;
	}

	public int getType()
	{
		return TYPE_INTERVAL;
	}

	public long getCurrentDueTime()
	{
		if (m_interval == 0)
		{
			m_interval = getRepeatInterval();
			if (m_interval <= 0)
				return NO_DUE_TIME;
			m_due = System.currentTimeMillis() + m_interval;
		}
		return m_due;
	}

	public boolean advance(long now)
	{
		m_due += m_interval;
		if (m_due <= now)
		{
			long missed = (now - m_due) / m_interval + 1;
			m_due += missed * m_interval;
		}
		return true;
	}

	private long interval()
	{
		return m_interval != 0 ? m_interval : getRepeatInterval();
	}

	public boolean isSameSchedule(Schedule other)
	{
		return other instanceof IntervalSchedule && ((IntervalSchedule) other).interval() == interval();
	}

	public String toString()
	{
		return "Every " + (interval() / 60000L) + " minutes, next " + new Date(m_due);
	}
}
