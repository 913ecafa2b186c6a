package com.novell.zenworks.desktop.inventory.query;

import java.util.EventObject;

/**
 * Cancel was pressed in the dialog that waits for query results to be saved.
 */
public class CancelPressedEvent extends EventObject
{
	public CancelPressedEvent(Object source)
	{
		super(source);
	}
}
