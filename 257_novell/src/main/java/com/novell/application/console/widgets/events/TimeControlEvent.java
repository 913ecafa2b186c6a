package com.novell.application.console.widgets.events;

import java.util.EventObject;

/**
 * Tells that an NDateTimeControl's date and time have changed; the source is that control.
 */
public class TimeControlEvent extends EventObject
{
	public TimeControlEvent(Object source)
	{
		super(source);
	}
}
