package com.novell.application.console.widgets.events;

import java.util.EventListener;

/**
 * Listens for changes of an NDateTimeControl's date and time.
 */
public interface TimeControlListener extends EventListener
{
	void timeControlChanged(TimeControlEvent event);
}
