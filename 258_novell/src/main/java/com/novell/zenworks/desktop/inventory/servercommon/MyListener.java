package com.novell.zenworks.desktop.inventory.servercommon;

/**
 * Called by MyTimer each time its delay has passed.
 */
public interface MyListener
{
	void timerFired();
}
