/*
 * Collects the messages logged at one time stamp, in the order they were added. The time stamp
 * never changes after construction, and ZENStatusLog orders and finds records by it.
 */
package com.novell.zenworks.desktop.inventory.statuslog;

import java.io.Serializable;
import java.util.Vector;

/**
 * The messages logged at one time stamp.
 */
public class ZENStatusRecord implements Serializable
{
	private final long timeStamp;
	private final Vector messages = new Vector();

	public ZENStatusRecord(long timeStamp)
	{
		this.timeStamp = timeStamp;
	}

	public ZENStatusRecord(ZENStatusMessage[] messages, long timeStamp)
	{
		this(timeStamp);
		addMessages(messages);
	}

	/**
	 * A null array is ignored; otherwise the elements are appended in order, null elements
	 * included.
	 */
	public synchronized void addMessages(ZENStatusMessage[] newMessages)
	{
		if (newMessages != null) {
			for (int i = 0; i < newMessages.length; i++) {
				messages.addElement(newMessages[i]);
			}
		}
	}

	public long getTimeStamp()
	{
		return timeStamp;
	}

	/**
	 * Returns a copy, so messages added later leave the returned array unchanged.
	 */
	public synchronized ZENStatusMessage[] getMessages()
	{
		ZENStatusMessage[] result = new ZENStatusMessage[messages.size()];
		messages.copyInto(result);
		return result;
	}
}
