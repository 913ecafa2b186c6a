package com.novell.application.console.widgets.events;

import java.util.EventObject;

/**
 * Tells that the values of an NMved have changed; the source is that control.
 */
public class MvedEvent extends EventObject
{
	public MvedEvent(Object source)
	{
		super(source);
	}
}
