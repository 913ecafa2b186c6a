package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;

/**
 * Asks a node to send a ping work order to the given host.
 */
public class PingEvent implements ZenEvent
{
	private String address;

	public PingEvent(String address)
	{
		this.address = address;
	}

	public String getAddress()
	{
		return address;
	}

	public String toString()
	{
		return "Ping " + address;
	}
}
