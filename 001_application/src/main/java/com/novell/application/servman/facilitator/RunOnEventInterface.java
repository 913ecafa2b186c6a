package com.novell.application.servman.facilitator;

import com.novell.application.servman.eventsystem.RegisteredEvent;

/**
 * A Runnable that is handed the event that fired before it runs.
 */
public interface RunOnEventInterface extends Runnable
{
	public void SetRegisteredEvent(RegisteredEvent regEvent);
}
