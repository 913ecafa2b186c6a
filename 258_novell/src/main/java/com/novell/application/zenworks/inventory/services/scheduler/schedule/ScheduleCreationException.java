package com.novell.application.zenworks.inventory.services.scheduler.schedule;

/**
 * Thrown when a schedule cannot be built from its type or its stored form.
 */
public class ScheduleCreationException extends com.novell.application.zenworks.services.scheduler.schedule.ScheduleCreationException
{
	public ScheduleCreationException(String message)
	{
		super(message);
	}
}
