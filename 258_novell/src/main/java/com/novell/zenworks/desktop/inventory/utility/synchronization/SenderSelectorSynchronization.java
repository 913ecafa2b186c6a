package com.novell.zenworks.desktop.inventory.utility.synchronization;

/**
 * The one monitor the Selector and the Sender hold while they move STR files of the enterprise
 * push directory.
 */
public class SenderSelectorSynchronization
{
	private static final SenderSelectorSynchronization instance = new SenderSelectorSynchronization();

	private SenderSelectorSynchronization()
	{
	}

	public static SenderSelectorSynchronization getSenderSelectorSynchObject()
	{
		return instance;
	}
}
