package com.novell.zenworks3x.desktop.inventory.senderreceiver.zip;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;

/**
 * Compression:
 * Adds files to a zip file
 */
public abstract class Compression 
{
	/**
	 * It adds the given file to zip file, it takes complete file path
	 * @param filePath First it receives the completePath of file
	 * @throws SenderReceiverException
	 */
	public abstract void addFileToZip(String filePath) throws SenderReceiverException;
	
	/**
	 * Add the files of given directory to ZIP
	 * @param dirPath Its directory path
	 * @param weekStamp Stamp used to select the files
	 * @throws SenderReceiverException
	 */
	public abstract void addAllFilesToZip(String dirPath,String weekStamp) throws SenderReceiverException;
	
	/**
	 * Closes the Zip file
	 * @throws SenderReceiverException
	 */
	public abstract void close() throws SenderReceiverException;
}
