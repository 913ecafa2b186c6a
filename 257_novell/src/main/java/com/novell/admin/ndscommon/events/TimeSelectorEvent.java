package com.novell.admin.ndscommon.events;

import java.util.EventObject;

/**
 * A change in a time selector: type SLOT_CHANGED when the user switched time slots, RESET when
 * the selector went back to the times it was given.
 */
public class TimeSelectorEvent extends EventObject
{
	public static final int RESET = 0;
	public static final int SLOT_CHANGED = 1;

	private int type;

	public TimeSelectorEvent(Object source, int type)
	{
		super(source);
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
