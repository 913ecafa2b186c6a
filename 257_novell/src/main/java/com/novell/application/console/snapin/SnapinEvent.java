package com.novell.application.console.snapin;

import java.util.EventObject;

/**
 * An event one snapin posts to the others through the shell. Listeners register for event
 * names; the name is usually the class name of the event.
 */
public class SnapinEvent extends EventObject
{
	private String event;

	public SnapinEvent(Object originator, String event)
	{
		super(originator);
		this.event = event;
	}

	/** @return the name of the event. */
	public String getEvent()
	{
		return event;
	}
}
