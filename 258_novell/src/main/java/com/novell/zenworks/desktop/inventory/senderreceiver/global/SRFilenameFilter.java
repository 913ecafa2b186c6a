package com.novell.zenworks.desktop.inventory.senderreceiver.global;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file names that end with the given text (".STR", ".zip", ...), ignoring case.
 */
public class SRFilenameFilter implements FilenameFilter
{
	private final String ending;

	public SRFilenameFilter(String ending)
	{
		this.ending = ending.toLowerCase();
	}

	public boolean accept(File dir, String name)
	{
		return name.toLowerCase().endsWith(ending);
	}
}
