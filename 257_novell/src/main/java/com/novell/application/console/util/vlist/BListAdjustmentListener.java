package com.novell.application.console.util.vlist;

import java.util.EventListener;

/**
 * Listens for clicks on a BListScrollBar.
 */
public interface BListAdjustmentListener extends EventListener {

	void adjustmentMade(BListAdjustmentEvent event);
}
