package com.novell.application.servman.eventsystem;

/**
 * Thrown when an event name is registered twice.
 */
public class EventAlreadyRegisteredException extends Exception
{
	public EventAlreadyRegisteredException()
	{
		super();
	}

	public EventAlreadyRegisteredException(String msg)
	{
		super(msg);
	}
}
