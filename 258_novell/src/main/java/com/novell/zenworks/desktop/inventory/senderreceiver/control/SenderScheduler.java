package com.novell.zenworks.desktop.inventory.senderreceiver.control;

/**
 * Passes the roll-up schedule to the Sender: fire when a roll-up is due, expire when its
 * window ends.
 */
public class SenderScheduler
{
	public static void fire()
	{
		SenderEventHandler.getSenderEventHandler().eFire();
	}

	public static void expire()
	{
		SenderEventHandler.getSenderEventHandler().eExpire();
	}
}
