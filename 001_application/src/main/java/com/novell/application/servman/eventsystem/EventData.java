package com.novell.application.servman.eventsystem;

import java.util.Vector;

/*
 * Class used by the Event System to maintain the current Channels that have
 * subscribed for each registered event. 
 */
public class EventData
{
	public RegisteredEvent m_REData; 
	public StatusEvent m_SEData;
	/**
	 * Channels subscribed to this event; a channel added twice stays twice and is pushed the event
	 * twice.
	 */
	public Vector m_vEventChannels = new Vector(5);

	/**
	 * m_SEData stays null here; only the StatusEvent constructor sets it.
	 */
	public 	EventData(RegisteredEvent REData)
	{
		m_REData = REData; 
		m_SEData = null;
	}
	
	/**
	 * m_REData stays null here, so this entry carries no registered event name.
	 */
	public 	EventData(StatusEvent SEData)
	{		
		m_SEData = SEData;
	}

}
