package com.novell.zenworks.common.inventory.ifs.event;

/**
 * EventAcceptor is implemented by any class that intends to be
 * a sink for file transfer events.
 */
public interface EventAcceptor
{
	/**
	 * Accept an Event object and do additional processing based
	 * on the event type.
	 * @param event Event to process
	 */
	public void accept(Event event);
}
