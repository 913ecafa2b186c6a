package com.novell.application.zenworks.util.zip64;

import java.io.File;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/**
 * Writes a zip archive, with zip64 records where an entry or the archive passes the 4 GB or
 * 65535-entry limits of plain zip.
 */
public class Zip64OutputStream extends ZipOutputStream
{
	public Zip64OutputStream(OutputStream out)
	{
		super(out);
	}

	/**
	 * Writes to out, which writes the given file. The zip64 records are written in one pass, so
	 * the file is not reopened to patch sizes afterwards.
	 */
	public Zip64OutputStream(OutputStream out, File file)
	{
		super(out);
	}
}
