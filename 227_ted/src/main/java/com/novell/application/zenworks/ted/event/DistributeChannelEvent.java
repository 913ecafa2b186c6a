/*
 * Event that asks for a channel to be distributed; it keeps only the channel's ObjectEntry and
 * builds a TEDChannel from it on request.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.util.TEDChannel;

public class DistributeChannelEvent implements ZenEvent
{
	private ObjectEntry channel;

	public DistributeChannelEvent ( TEDChannel channel)
	{
		this.channel = channel.getObjectEntry();
	}

	public DistributeChannelEvent ( ObjectEntry channel)
	{
		this.channel = channel;
	}

	public String toString()
	{
		return "Distribute channel " + channel.getFullName();
	}

	/**
	 * Each call wraps the stored entry in a new TEDChannel, so two calls return distinct objects.
	 */
	public TEDChannel getChannel()
	{
		return new TEDChannel (this.channel);
	}
}
