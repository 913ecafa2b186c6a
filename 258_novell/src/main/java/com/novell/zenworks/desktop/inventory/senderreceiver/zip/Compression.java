package com.novell.zenworks.desktop.inventory.senderreceiver.zip;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;

/**
 * Adds files to a zip file.
 */
public abstract class Compression
{
	/** Adds the file (its complete path) to the zip. */
	public abstract void addFileToZip(String filePath) throws SenderReceiverException;

	/** Adds the files of a directory whose names end with the given text. */
	public abstract void addAllFilesToZip(String dirPath, String extension) throws SenderReceiverException;

	public abstract void close() throws SenderReceiverException;
}
