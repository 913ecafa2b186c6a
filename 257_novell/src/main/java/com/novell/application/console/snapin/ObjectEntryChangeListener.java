/*
 * Callback contract for code that reacts when an object entry changes.
 */
package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Receives object entry changes.
 */
public interface ObjectEntryChangeListener extends EventListener
{
	void objectEntryChanged(ObjectEntryChangeEvent event);
}
