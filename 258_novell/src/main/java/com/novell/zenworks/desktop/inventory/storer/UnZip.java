package com.novell.zenworks.desktop.inventory.storer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a roll-up zip of the DB folder into the Storer's temp folder. The zip is named
 * Schedule#Server#Tree#StoredStatus.zip and holds the .prp of the sending server and an inner
 * zip of its STR files. The STR files and the .prp end up in the temp folder; the .prp gets the
 * entries TempDirReader reads back after a restart (StoredStatus, OuterZipFileName,
 * ServerNameInTheZipFileName).
 */
public class UnZip
{
	private final String zipFileName;
	private final File tempDir;
	private final Properties prop = new Properties();
	private String[] strFiles;

	public UnZip(String dbDir, String zipFileName, String tempDir) throws InvalidZipFileException, ZipException, IOException
	{
		this.zipFileName = zipFileName;
		this.tempDir = new File(tempDir);
		this.tempDir.mkdirs();
		StringTokenizer st = new StringTokenizer(zipFileName, "#");
		if (st.countTokens() < 4) {
			throw new InvalidZipFileException("Not a roll-up file name: " + zipFileName);
		}
		st.nextToken();
		String serverName = st.nextToken();
		st.nextToken();
		String status = st.nextToken();
		status = status.substring(0, status.lastIndexOf('.'));

		File prpFile = null;
		java.util.Vector strs = new java.util.Vector();
		try (ZipFile zip = new ZipFile(new File(dbDir, zipFileName))) {
			for (Enumeration e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				String name = new File(entry.getName()).getName();
				String lower = name.toLowerCase();
				if (lower.endsWith(".prp")) {
					prpFile = new File(this.tempDir, name);
					copy(zip.getInputStream(entry), prpFile);
				} else if (lower.endsWith(".zip")) {
					ZipInputStream inner = new ZipInputStream(zip.getInputStream(entry));
					for (ZipEntry ie = inner.getNextEntry(); ie != null; ie = inner.getNextEntry()) {
						String innerName = new File(ie.getName()).getName();
						if (innerName.toLowerCase().endsWith(".str")) {
							copyEntry(inner, new File(this.tempDir, innerName));
							strs.addElement(innerName);
						}
					}
				} else if (lower.endsWith(".str")) {
					copy(zip.getInputStream(entry), new File(this.tempDir, name));
					strs.addElement(name);
				}
			}
		}
		if (prpFile == null) {
			throw new InvalidZipFileException("No property file in " + zipFileName);
		}
		try (InputStream in = new FileInputStream(prpFile)) {
			prop.load(in);
		}
		prop.put("StoredStatus", status);
		prop.put("OuterZipFileName", zipFileName);
		prop.put("ServerNameInTheZipFileName", serverName);
		try (OutputStream out = new FileOutputStream(prpFile)) {
			prop.store(out, "Roll-up being stored");
		}
		strFiles = new String[strs.size()];
		strs.copyInto(strFiles);
	}

	private static void copy(InputStream in, File to) throws IOException
	{
		try (InputStream i = in; OutputStream out = new FileOutputStream(to)) {
			i.transferTo(out);
		}
	}

	private static void copyEntry(ZipInputStream in, File to) throws IOException
	{
		try (OutputStream out = new FileOutputStream(to)) {
			in.transferTo(out);
		}
	}

	public String[] getListOfFiles()
	{
		return strFiles;
	}

	/** -1 when the status in the name is not a number. */
	public int getStoredStatus()
	{
		try {
			return Integer.parseInt(prop.getProperty("StoredStatus"));
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	public String getServiceDN()
	{
		return prop.getProperty("ServiceDN");
	}

	public String getZipFileName()
	{
		return zipFileName;
	}

	/** True when the roll-up crossed into this tree: see TempDirReader. */
	public boolean isTreeCrossedFirstTime()
	{
		String inName = prop.getProperty("ServerNameInTheZipFileName");
		String inPrp = prop.getProperty("ServerName");
		return inName != null && inPrp != null && StorerServiceInit.inv_server_name != null
			&& !inName.equalsIgnoreCase(inPrp) && inPrp.equalsIgnoreCase(StorerServiceInit.inv_server_name);
	}

	public long getScheduleTime()
	{
		return Long.parseLong(prop.getProperty("ScheduleTime"));
	}
}
