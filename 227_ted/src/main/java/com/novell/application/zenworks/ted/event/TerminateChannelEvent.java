/*
 * Event asking for a channel to be terminated; unlike DistributeChannelEvent, it identifies the
 * channel only by its name string.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;

public class TerminateChannelEvent implements ZenEvent
{
	private String channelName;

	public TerminateChannelEvent ( String channelname)
	{
		this.channelName = channelname;
	}

	public String toString()
	{
		return "Terminate channel " + channelName;
	}

	public String getChannelName()
	{
		return this.channelName;
	}
}
