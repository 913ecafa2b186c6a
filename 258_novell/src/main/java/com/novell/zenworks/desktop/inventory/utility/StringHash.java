package com.novell.zenworks.desktop.inventory.utility;

import com.novell.zenworks.desktop.inventory.InvSyncService.SyncServiceUtils;

/**
 * The 32-bit check value the inventory files carry: the magic line of an STR file is the hex
 * value of its file name, and a roll-up .prp signature the hex value of its text. It is the hash
 * the sync and removal services write into the delete scans they make (SyncServiceUtils).
 */
public class StringHash
{
	public static long getHashCode(String text)
	{
		return SyncServiceUtils.getHashCode(text);
	}
}
