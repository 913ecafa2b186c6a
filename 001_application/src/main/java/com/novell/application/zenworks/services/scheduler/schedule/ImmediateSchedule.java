/*
 * Due from the moment the object is built; advance either ends the schedule after one firing or
 * steps it on by whole repeat intervals.
 */
package com.novell.application.zenworks.services.scheduler.schedule;

import java.util.Date;

/**
 * Runs at once, then again after each repeat interval when it repeats.
 */
public class ImmediateSchedule extends Schedule
{
	private long m_due = System.currentTimeMillis();

	public int getType()
	{
		return TYPE_IMMEDIATE;
	}

	public long getCurrentDueTime()
	{
		return m_due;
	}

	public boolean advance(long now)
	{
		long interval = getRepeatInterval();
		if (!getRepeats() || interval <= 0)
			return false;
		// Skips missed times: due 1000, interval 500, now 2100 gives 1500, then 2000, then 2500.
		while (m_due <= now)
			m_due += interval;
		return true;
	}

	public boolean isInSchedule()
	{
		return true;
	}

	public boolean isSameSchedule(Schedule other)
	{
		return sameSettings(other);
	}

	public String toString()
	{
		return "Immediately" + (getRepeats() ? ", repeating, next " + new Date(m_due) : "");
	}
}
