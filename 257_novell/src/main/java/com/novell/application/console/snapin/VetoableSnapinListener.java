package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Receives vetoable snapin events and may stop them.
 */
public interface VetoableSnapinListener extends EventListener
{
	void vetoableSnapinListener(SnapinEvent event) throws SnapinVetoException;
}
