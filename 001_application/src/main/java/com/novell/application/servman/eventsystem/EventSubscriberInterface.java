package com.novell.application.servman.eventsystem;

/**
 * Simple Interface used by the Event Subscriber to let the implementor of this
 * interface to be notified when an event occurs. The class that implements this 
 * interface must forward it to the EventSubscriber so the events can arrive at
 * the designated Channel
 */

public interface EventSubscriberInterface
{
	/**
	 * Gets each RegisteredEvent payload that push decodes.
	 */
	public void EventFired(RegisteredEvent regEvent);
	/**
	 * Gets each StatusEvent payload, such as the added and removed registration notices.
	 */
	public void EventNotify(StatusEvent statusEvent);
}
