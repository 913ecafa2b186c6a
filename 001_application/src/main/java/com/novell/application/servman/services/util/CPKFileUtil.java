package com.novell.application.servman.services.util;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Names of entries that lie in another package file: the package's path and the entry's name,
 * joined. A package whose file entries take their data from an earlier package names them so.
 */
public class CPKFileUtil
{
	public static final String SEPARATOR = "|";

	public static String getCombinedCPKEntryName(String cpkPath, String entryName)
	{
		return cpkPath + SEPARATOR + entryName;
	}

	public static boolean isCombinedCPKEntryName(String name)
	{
		return name != null && name.indexOf(SEPARATOR) >= 0;
	}

	/**
	 * Opens the entry that a combined name points to, or returns null when the package has no
	 * such entry. Closing the stream closes the package.
	 */
	public static DataInputStream getInputStream(String combinedName) throws IOException
	{
		int i = combinedName.indexOf(SEPARATOR);
		final ZipFile zip = new ZipFile(combinedName.substring(0, i));
		ZipEntry entry = zip.getEntry(combinedName.substring(i + SEPARATOR.length()));
		if (entry == null)
		{
			zip.close();
			return null;
		}
		InputStream in;
		try
		{
			in = zip.getInputStream(entry);
		}
		catch (IOException e)
		{
			zip.close();
			throw e;
		}
		return new DataInputStream(new FilterInputStream(in)
		{
			public void close() throws IOException
			{
				super.close();
				zip.close();
			}
		});
	}
}
