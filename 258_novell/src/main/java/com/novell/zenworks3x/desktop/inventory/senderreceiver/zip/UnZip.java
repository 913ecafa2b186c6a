package com.novell.zenworks3x.desktop.inventory.senderreceiver.zip;

/**
 * Reads the entries of a roll-up zip file of the older Sender; the same as the current one.
 */
public class UnZip extends com.novell.zenworks.desktop.inventory.senderreceiver.zip.UnZip
{
	public UnZip(String zipPath)
	{
		super(zipPath);
	}
}
