package com.novell.application.console.widgets.events;

import java.util.EventListener;

/**
 * Listens for changes of the values of an NMved.
 */
public interface MvedListener extends EventListener
{
	void mvedChanged(MvedEvent event);
}
