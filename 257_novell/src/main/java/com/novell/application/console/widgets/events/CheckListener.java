package com.novell.application.console.widgets.events;

import java.util.EventListener;

/**
 * Listens for a node of an NCheckBoxList being checked or unchecked.
 */
public interface CheckListener extends EventListener
{
	void stateChanged(CheckEvent event);
}
