/*
 * Checks an incoming file by using UnZip to extract, into the 3.x receive directory, a property
 * file whose name comes from the file's path, reading it through PropertyInput and comparing its
 * stored signature with a hex hash of that name. The extracted copy is then deleted and the
 * outcome kept in sanity. The getters hand back PropertyInput values only when the check passed,
 * otherwise they throw, so callers should test sanityCheck() first.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.move;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.utility.StringHash;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.property.PropertyInput;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.zip.UnZip;

import java.io.File;

public class SanityCheck implements SenderReceiverConstants {
	private boolean sanity = false;
	private UnZip deCompressor = null;
	private PropertyInput propertyInputObject = null;

	public SanityCheck(String filePath) {
		try {
			deCompressor = new UnZip(filePath);

			// Fails with SenderReceiverException when the path holds fewer than two '_' after its
			// last separator; the catch below turns that into a failed check.
			String propertyFileName = getPropertyFileName(filePath);

			String receivePath = null;
			String zipName = null;
			
			String outDir = SenderReceiverUtility.get3xRecvDir();
			
			deCompressor.unZipFile(outDir, propertyFileName);
			
			String propertyPathName = outDir + File.separator + propertyFileName;
 			propertyInputObject = new PropertyInput(propertyPathName);
			
			// The signature must equal the lowercase hex form, without leading zeros, of the
			// name's hash; the directory part is not hashed.
			sanity = verifySignature(propertyFileName, propertyInputObject.getSignature());
			File  propertyFileObject =  new File(propertyPathName);
			propertyFileObject.delete();
		} catch (SenderReceiverException sre) {
			// Any SenderReceiverException from naming, unzipping or reading the properties leaves
			// the check failed, so every getter throws.
			sanity = false;
		}
	}// constructor

	// file name without directory, cut before the second-to-last '_', with ".prp" appended
	private String getPropertyFileName(String filePath) throws SenderReceiverException {
		String name;
		try
		{
			int index1 = filePath.lastIndexOf(File.separatorChar);
			// For "dir/abc_1_2.zip" the last '_' is at 9, the one before it at 7, and the
			// separator at 3, so the name is "abc.prp".
			int index2 = filePath.lastIndexOf("_", filePath.lastIndexOf("_") - 1);
			name = filePath.substring(index1+1, index2) + ".prp";
		} catch (StringIndexOutOfBoundsException sioobe)
		{
			throw new SenderReceiverException();
		}
		return name;
	}

	private boolean verifySignature(String propertyFileName, String signatureRead) {
		return (Long.toHexString(StringHash.getHashCode(propertyFileName)).equals(signatureRead));
	}// verifySignature

	/**
	 * Like the other three getters, this throws module error 15/311 instead of returning data from
	 * an unverified file.
	 */
	public String getServiceDN() throws SenderReceiverException {
		if (sanity)
			return propertyInputObject.getServiceDN();
		else
			throw new SenderReceiverException(SenderReceiverUtility.getModule(),
					15,
					311);
	}// getServiceDN

	public long getSiteID() throws SenderReceiverException {
		if (sanity)
			return propertyInputObject.getSiteID();
		else
			throw new SenderReceiverException(SenderReceiverUtility.getModule(),
					15,
					311);
	}// getSiteID

	public String getSiteName() throws SenderReceiverException {
		if (sanity)
			return propertyInputObject.getSiteName();
		else
			throw new SenderReceiverException(SenderReceiverUtility.getModule(),
					15,
					311);
	}// getSiteName

	public long getScheduleTime() throws SenderReceiverException {
		if (sanity)
			return propertyInputObject.getScheduleTime();
		else
			throw new SenderReceiverException(SenderReceiverUtility.getModule(),
					15,
					311);
	}// getScheduleTime

	public boolean sanityCheck() {
		return sanity;
	}// sanityCheck

	/**
	 * Expects the file path as the first argument and prints either the four properties or the
	 * failure message.
	 */
	public static void main(String args[]) {
		try {
			SanityCheck sanityCheckObject = new SanityCheck(args[0]);
			if (sanityCheckObject.sanityCheck()) {
				System.out.println("ServiceDN = "
						+ sanityCheckObject.getServiceDN());
				System.out.println("SiteID = " + sanityCheckObject.getSiteID());
				System.out.println("SiteName = "
						+ sanityCheckObject.getSiteName());
				System.out.println("ScheduleTime = "
						+ sanityCheckObject.getScheduleTime());
			} else
				System.out.println("Sanity Check failed");
		} catch (SenderReceiverException sre) {
			System.out.println(sre.getErrorNumber() + " : " + sre);
		}
	}// main

}// class SanityCheck
