package com.novell.application.servman.plugins;

import com.novell.application.servman.eventsystem.EventAlreadyRegisteredException;
import com.novell.application.servman.eventsystem.EventSubscriber;
import com.novell.application.servman.eventsystem.RegisteredEvent;

/*
	Event Subscription and Firing Mechanisms
*/
public class HTTPEventSubscriber extends EventSubscriber
{
	protected HTTPHook m_httpHook;

	/**
	 * The HTTPEventSubscriber Class constructor.  Registers the HTTP event (if it is not registered yet) and subscribes to it.
	 */
	public HTTPEventSubscriber(HTTPHook httpHook)
		throws Exception
	{
		super("HTTPEventSubscriber");

		m_httpHook = httpHook;

		// An already-registered event counts as success. Any other registration failure
		// propagates, and no subscription is made.
		boolean t_Registered = false;

		try
		{
			RegisteredEvent re = new RegisteredEvent("com.novell.HTTPEvent", 0, "");
			RegisterEvent(re);
			t_Registered = true;
		}
		catch (Exception t_RE)
		{
			if (!(t_RE instanceof EventAlreadyRegisteredException) )
			{
				throw t_RE;
			}
			else
			{
				t_Registered = true;
			}
		}

		if (t_Registered)
		{
			EventSubscriber.SubscribeToEvent("com.novell.HTTPEvent", "HTTPEventSubscriber");
		}
	}
	/**
	 * Called when the subscribed event fires.  Passes the request handle from the event data to the HTTP hook.
	 */
	public Integer EventFired(String eventName, int dataType, String tmpFileName)
	{
		// Always returns 0, whatever the hook does.
		Integer retCode = new Integer(0);

		RegisteredEvent re = new RegisteredEvent(eventName, dataType, tmpFileName);
		
		// The event data carries the request handle as decimal text; a non-numeric value throws
		// NumberFormatException.
		Integer t_Handle = new Integer(re.eventData);

		m_httpHook.HTTPRequest(t_Handle.intValue());

		return (retCode);
	}
}
