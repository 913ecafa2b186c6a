/*
 * Has no due time and lies in no window, so the Scheduler keeps it queued without ever firing it.
 */
package com.novell.application.zenworks.services.scheduler.schedule;

/**
 * Never runs.
 */
public class NeverSchedule extends Schedule
{
	public int getType()
	{
		return TYPE_NEVER;
	}

	public long getCurrentDueTime()
	{
		return NO_DUE_TIME;
	}

	public boolean advance(long now)
	{
		return false;
	}

	public boolean isInSchedule()
	{
		return false;
	}

	public boolean isSameSchedule(Schedule other)
	{
		return sameSettings(other);
	}

	public String toString()
	{
		return "Never";
	}
}
