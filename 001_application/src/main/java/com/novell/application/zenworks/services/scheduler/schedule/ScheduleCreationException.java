package com.novell.application.zenworks.services.scheduler.schedule;

/**
 * Thrown when a schedule cannot be built from its stored form.
 */
public class ScheduleCreationException extends Exception
{
	public ScheduleCreationException(String message)
	{
		super(message);
	}
}
