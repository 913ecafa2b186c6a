package com.novell.admin.ndssnapins.schema;

import java.util.EventObject;

/**
 * Asks the owner of a schema page for the wait cursor (WAIT) or the previous cursor (RESTORE).
 */
public class ChangeCursorEvent extends EventObject
{
	public static final int WAIT = 0;
	public static final int RESTORE = 1;

	private final int type;

	public ChangeCursorEvent(Object source, int type)
	{
		super(source);
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
