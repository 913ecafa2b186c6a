package com.novell.zenworks.desktop.inventory.query;

import java.util.EventListener;

/**
 * Hears the changes of a criteria row (SubScriptedPanel).
 */
public interface SSPListener extends EventListener
{
	void sspChanged(SSPEvent e);
}
