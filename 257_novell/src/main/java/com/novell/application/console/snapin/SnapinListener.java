package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Receives the snapin events whose names it registered for.
 */
public interface SnapinListener extends EventListener
{
	void snapinListener(SnapinEvent event);
}
