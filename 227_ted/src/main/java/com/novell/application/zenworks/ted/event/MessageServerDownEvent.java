/*
 * Event reporting that the message server is down, carrying the exception that showed it; toString
 * gives fixed text without it.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;

public class MessageServerDownEvent implements ZenEvent
{
	private Exception exception;

	public MessageServerDownEvent(Exception exception)
	{
		this.exception = exception;
	}

	public String toString()
	{
		return "Message Server down!";
	}

	public Exception getException()
	{
		return exception;
	}
}
