package com.novell.admin.ndscommon.events;

import java.util.EventListener;

/**
 * Hears of the changes in a time selector.
 */
public interface TimeSelectorListener extends EventListener
{
	void timeSelectorChanged(TimeSelectorEvent evt);
}
