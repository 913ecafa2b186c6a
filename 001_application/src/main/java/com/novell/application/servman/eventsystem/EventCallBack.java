package com.novell.application.servman.eventsystem;

/**
 * Called by EventNotifier when an event it was asked to watch fires.
 */
public interface EventCallBack
{
	public void EventFired(RegisteredEvent eventData, Object refObject);
}
