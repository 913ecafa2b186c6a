/*
 * Event about a node named by fdn that was deleted or changed, or a request to reload all data,
 * with a 64-bit revision built from two ints.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;

public class TEDNodeEvent implements ZenEvent
{
	public final static int DELETE = 1;
	public final static int CHANGE = 2;
	public final static int RELOAD = 3;
	
	private long rev;
	private String fdn;
	private int eventType;

	/**
	 * rev needs at least two elements. The mask stops rev[0] from sign-extending: rev = {-1, 2}
	 * gives 0x00000002FFFFFFFF, while without the mask every bit would be set.
	 */
	public TEDNodeEvent(String fdn, int eventType, int[] rev)
	{
		// low word in rev[0], high word in rev[1]
		this.rev = ((long)rev[0] & 0xFFFFFFFFL) | ((long)rev[1] << 32);
		this.fdn = fdn;
		this.eventType = eventType;
	}

	/**
	 * A type other than the three constants falls to the last branch and shows its number.
	 */
	public String toString()
	{
		if(eventType == DELETE)
			return fdn + "... Node Deleted";
		if(eventType == CHANGE)
			return fdn + "... Node Changed";
		if(eventType == RELOAD)
			return "Refresh NDS Data";
		else
			return "Node Event... Type = " + eventType;
	}

	public long getRevision()
	{
		return this.rev;
	}

	public void setRevision(int[] rev)
	{
		this.rev = ((long)rev[0] & 0xFFFFFFFFL) | ((long)rev[1] << 32);
	}

	public String getObjectName()
	{
		return this.fdn;
	}

	public int getEventType()
	{
		return this.eventType;
	}
}
