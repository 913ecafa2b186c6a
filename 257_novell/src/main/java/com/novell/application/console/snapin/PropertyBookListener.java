package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Told when a property book opens and closes.
 */
public interface PropertyBookListener extends EventListener
{
	void propertyBookInit(PropertyBookEvent event);

	void propertyBookShutdown(PropertyBookEvent event);
}
