/*
 * Extracts files from one zip file into a directory, either the entries matching one file name or
 * all of them. Both public methods go through extract. It drops each entry's path, skips
 * directories and overwrites files of the same name. Any read or write failure becomes
 * SenderReceiverException 310 with the zip path, as does a name that no entry matches.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.zip;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts the entries of a zip file (error 310 when it can't be read).
 */
public class UnZip
{
	private final String zipPath;

	public UnZip(String zipPath)
	{
		this.zipPath = zipPath;
	}

	/** Extracts the named entry into the directory. */
	public void unZipFile(String destDir, String entryName) throws SenderReceiverException
	{
		extract(destDir, entryName);
	}

	/** Extracts every entry into the directory. */
	public void unZipAllFiles(String destDir) throws SenderReceiverException
	{
		extract(destDir, null);
	}

	private void extract(String destDir, String only) throws SenderReceiverException
	{
		boolean found = false;
		try (ZipFile zip = new ZipFile(zipPath)) {
			for (Enumeration e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				// Paths are flattened, so a/x.str and b/x.str both go to destDir/x.str and the
				// later entry wins.
				String name = new File(entry.getName()).getName();
				// Names are compared ignoring case, and every match is extracted, not only the
				// first.
				if (entry.isDirectory() || (only != null && !name.equalsIgnoreCase(only))) {
					continue;
				}
				found = true;
				try (InputStream in = zip.getInputStream(entry);
					 OutputStream out = new FileOutputStream(new File(destDir, name))) {
					in.transferTo(out);
				}
			}
		} catch (IOException ioe) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 310, zipPath);
		}
		// The name check runs after the zip is closed, and reuses the read-failure code.
		if (only != null && !found) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 310, zipPath);
		}
	}
}
