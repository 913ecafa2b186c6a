/*
 * Reads a zip archive through java.util.zip.ZipFile but hands out every entry as a new Zip64Entry
 * copy.
 */
package com.novell.application.zenworks.util.zip64;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A zip archive read from a file, zip64 archives included; its entries are Zip64Entry objects.
 */
public class Zip64File extends ZipFile
{
	public Zip64File(File file) throws IOException
	{
		super(file);
	}

	public Zip64Entry getEntry(String name)
	{
		ZipEntry entry = super.getEntry(name);
		// A name not in the archive stays null instead of being wrapped.
		return entry == null ? null : new Zip64Entry(entry);
	}

	public Enumeration entries()
	{
		final Enumeration all = super.entries();
		return new Enumeration()
		{
			public boolean hasMoreElements()
			{
				return all.hasMoreElements();
			}

			public Object nextElement()
			{
				// Each call wraps afresh, so two walks over the archive give distinct objects for
				// one entry.
				return new Zip64Entry((ZipEntry)all.nextElement());
			}
		};
	}
}
