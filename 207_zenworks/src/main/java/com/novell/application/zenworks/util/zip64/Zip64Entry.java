package com.novell.application.zenworks.util.zip64;

import java.util.zip.ZipEntry;

/**
 * An entry of a Zip64File or Zip64OutputStream (sizes past 4 GB are kept in the zip64 extra field
 * by java.util.zip).
 */
public class Zip64Entry extends ZipEntry
{
	public Zip64Entry(String name)
	{
		super(name);
	}

	public Zip64Entry(ZipEntry entry)
	{
		super(entry);
	}
}
