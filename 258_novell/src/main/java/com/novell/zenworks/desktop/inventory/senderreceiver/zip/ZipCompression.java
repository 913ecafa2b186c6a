/*
 * Writes files into one zip archive at a given path. The constructor creates or overwrites the
 * file and sets DEFLATED at best compression. setCompressionMethod can switch later entries to
 * STORED. Entries are added by addFileToZip or addAllFilesToZip, each going through add. close
 * must be called last to finish the archive.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.zip;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SRFilenameFilter;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public class ZipCompression extends Compression implements
		SenderReceiverConstants {

	private BufferedOutputStream outStream = null;

	private ZipOutputStream zipOutStream = null;

	private String zipFileName = null;

	/**
	 * True once a method other than DEFLATED is chosen. add then sets the size and CRC before each
	 * entry, which ZipOutputStream requires for STORED entries.
	 */
	private boolean storedMethod = false;

	public ZipCompression(String fileName) throws SenderReceiverException {
		zipFileName = fileName;

		try {
			// The file is opened in overwrite mode, so bytes already at this path are replaced by
			// the archive. The buffer holds 64000 bytes.
			outStream = new BufferedOutputStream(
					new FileOutputStream(fileName, false),
					64000);
			zipOutStream = new ZipOutputStream(outStream);
		} catch (IOException ioe) {
			throw new SenderReceiverException(
					SenderReceiverUtility.getModule(), 15, 307,
					fileName);
		}

		zipOutStream.setMethod(ZipOutputStream.DEFLATED);
		zipOutStream.setLevel(Deflater.BEST_COMPRESSION);

	}

	public void setCompressionMethod(String zipMethod) {
		// Any string other than "DEFLATED", compared ignoring case, selects STORED, e.g. "stored"
		// or "none". A null zipMethod throws NullPointerException. Only entries added after this
		// call are affected.
		storedMethod = !zipMethod.equalsIgnoreCase("DEFLATED");
		if (zipMethod.equalsIgnoreCase("DEFLATED")) {
			zipOutStream.setMethod(ZipOutputStream.DEFLATED);
		} else
			zipOutStream.setMethod(ZipOutputStream.STORED);
	}

	private void add(String fileName, File file) throws SenderReceiverException {
		ZipEntry zipEntry = null;
		try {
			zipEntry = new ZipEntry(fileName);
			if (storedMethod) {
				zipEntry.setSize(file.length());
				zipEntry.setCrc(crcOf(file));
			}
			zipOutStream.putNextEntry(zipEntry);
			BufferedInputStream bufStream = new BufferedInputStream(
					new FileInputStream(file), 64000);

			try {
				int byteRead = 0;
				byte[] b = new byte[32000];
				while ((byteRead = bufStream.read(b)) > 0) {
					zipOutStream.write(b, 0, byteRead);
					zipOutStream.flush();
				}
			} finally {
				bufStream.close();
			}
			zipOutStream.closeEntry();
		} catch (ZipException ze) {
			throw new SenderReceiverException(
					SenderReceiverUtility.getModule(), 15, 308, fileName);
		} catch (IOException ioe) {
			throw new SenderReceiverException(
					SenderReceiverUtility.getModule(), 15, 309, fileName);
		}

	}

	/**
	 * Reads the whole file once to get the CRC-32 that a STORED entry needs, so each STORED entry
	 * reads its file twice.
	 */
	private static long crcOf(File file) throws IOException {
		CRC32 crc = new CRC32();
		BufferedInputStream in = new BufferedInputStream(
				new FileInputStream(file), 64000);
		try {
			byte[] b = new byte[32000];
			int n;
			while ((n = in.read(b)) > 0) {
				crc.update(b, 0, n);
			}
		} finally {
			in.close();
		}
		return crc.getValue();
	}

	public void addFileToZip(String fileName) throws SenderReceiverException {
		File file = new File(fileName);
		// The entry name is only the last path part, so /a/b/c.STR is stored as c.STR.
		add(file.getName(), file);
	}

	public void addAllFilesToZip(String dirName, String extension)
			throws SenderReceiverException {

		File dir = new File(dirName);
		String[] fileNames = dir.list(new SRFilenameFilter(extension));
		// list returns null when dirName is missing or not a directory, and nothing is added then.
		if (fileNames == null) {
			return;
		}
		for (int i = 0; i < fileNames.length; i++) {
			String fileName = fileNames[i];
			add(fileName, new File(dir, fileName));

		}
	}

	public void close() throws SenderReceiverException {
		try {
			// Closing the ZipOutputStream writes the archive's central directory; until then the
			// file is not a complete zip.
			zipOutStream.close();
			outStream.close();
		} catch (IOException ioe) {
			throw new SenderReceiverException(
					SenderReceiverUtility.getModule(), 15, 310,
					zipFileName);
		}

	}

	// args[0] Zip file name
	// args[1] Directory containing files with given extension
	// extension args[2]
	// args[3..] are individual files
	public static void main(String[] args) {
		try {
			Compression zipComp = new ZipCompression(args[0]);
			zipComp.addAllFilesToZip(args[1], args[2]);
			// Loose files are added after the directory's files, each under its bare name.
			for (int i = 3; i < args.length; i++)
				zipComp.addFileToZip(args[i]);
			zipComp.close();
		} catch (SenderReceiverException sre) {
			System.out.println(sre.getErrorNumber() + " : " + sre);
		}
	}

}
