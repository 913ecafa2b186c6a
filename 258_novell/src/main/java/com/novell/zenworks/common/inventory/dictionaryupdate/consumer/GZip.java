package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a dictionary archive: a zip file holding files of one folder, each entry under the
 * file's name and with its modification time (GUnZip reads it back).
 */
public class GZip
{
	private final ZipOutputStream out;

	public GZip(String zipFileName) throws IOException
	{
		out = new ZipOutputStream(new FileOutputStream(zipFileName));
	}

	/** Adds the named files of the folder. */
	public void addFilesToZip(String dir, String[] fileNames) throws IOException
	{
		for (int i = 0; i < fileNames.length; i++) {
			File file = new File(dir, fileNames[i]);
			ZipEntry entry = new ZipEntry(fileNames[i]);
			entry.setTime(file.lastModified());
			out.putNextEntry(entry);
			Files.copy(file.toPath(), out);
			out.closeEntry();
		}
	}

	public void close() throws IOException
	{
		out.close();
	}
}
