package com.novell.application.zenworks.services.scheduler.schedule;

/**
 * Runs when a named event fires; it has no due time of its own.
 */
public class EventSchedule extends Schedule
{
	public EventSchedule()
	{
	}

	public EventSchedule(String eventID)
	{
		setEventID(eventID);
	}

	public int getType()
	{
		return TYPE_EVENT;
	}

	public long getCurrentDueTime()
	{
		return NO_DUE_TIME;
	}

	public boolean advance(long now)
	{
		return true;
	}

	public String toString()
	{
		return "Event " + getEventID();
	}
}
