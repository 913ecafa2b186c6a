package com.novell.application.zenworks.ted.work.patching;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The contents of a zip file's entries read one after another, each entry as its name followed
 * by its uncompressed data, so that two zip files can be compared by their contents.
 */
public class ZipDiffInputStream extends InputStream
{
	private ZipFile zip;
	private Enumeration entries;
	private InputStream current = null;

	public ZipDiffInputStream(ZipFile zip)
	{
		this.zip = zip;
		this.entries = zip.entries();
	}

	public int read() throws IOException
	{
		byte[] b = new byte[1];
		int n = read(b, 0, 1);
		return n == -1 ? -1 : b[0] & 0xFF;
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		while (true)
		{
			if (current != null)
			{
				int n = current.read(b, off, len);
				if (n != -1)
					return n;
				current.close();
				current = null;
			}
			if (!entries.hasMoreElements())
				return -1;
			ZipEntry entry = (ZipEntry)entries.nextElement();
			current = new java.io.SequenceInputStream(
				new java.io.ByteArrayInputStream(entry.getName().getBytes("UTF-8")), zip.getInputStream(entry));
		}
	}

	public void close() throws IOException
	{
		if (current != null)
			current.close();
	}
}
