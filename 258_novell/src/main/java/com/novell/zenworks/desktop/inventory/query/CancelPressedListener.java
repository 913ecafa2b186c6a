package com.novell.zenworks.desktop.inventory.query;

import java.util.EventListener;

/**
 * Hears Cancel in the dialog that waits for query results to be saved (WaitForSavingDialog).
 */
public interface CancelPressedListener extends EventListener
{
	void cancelPressed(CancelPressedEvent event);
}
