package com.novell.zenworks.desktop.inventory.statuslog;

import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * The status log attribute (zeninvScanLog, zeninvServerLog, zeninvRollUpLog) of a directory
 * object. Records are kept in time order and written back by updateStatusLog. In the directory's
 * Filesystem mode the attribute is a file beside the object's attributes:
 * &lt;object folder&gt;/&lt;attribute&gt;.log (see InventoryAuthUtilities).
 */
public class ZENStatusLog
{
	/** At most this many records are kept; the oldest go first. */
	public static final int MAX_RECORDS = 100;

	private final String dn;
	private final String attribute;
	private final File file;
	private Vector records;

	public ZENStatusLog(String tree, String dn, String server, String attribute) throws ZENStatusException
	{
		if (dn == null || attribute == null) {
			throw new ZENStatusException("No object or attribute for the status log");
		}
		this.dn = dn;
		this.attribute = attribute;
		this.file = logFile(dn, attribute);
		this.records = read(file);
	}

	static File logFile(String dn, String attribute)
	{
		return new File(InventoryAuthUtilities.getObjectFolder(dn), attribute + ".log");
	}

	private static Vector read(File f) throws ZENStatusException
	{
		if (!f.exists()) {
			return new Vector();
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			return (Vector) in.readObject();
		} catch (Exception e) {
			throw new ZENStatusException("Cannot read the status log " + f, e);
		}
	}

	public synchronized void addRecord(ZENStatusRecord record)
	{
		int i = records.size();
		while (i > 0 && ((ZENStatusRecord) records.elementAt(i - 1)).getTimeStamp() > record.getTimeStamp()) {
			i--;
		}
		records.insertElementAt(record, i);
		while (records.size() > MAX_RECORDS) {
			records.removeElementAt(0);
		}
	}

	/** The record with this time stamp, or null. */
	public synchronized ZENStatusRecord getStatusRecord(long timeStamp) throws ZENStatusException
	{
		for (int i = 0; i < records.size(); i++) {
			ZENStatusRecord r = (ZENStatusRecord) records.elementAt(i);
			if (r.getTimeStamp() == timeStamp) {
				return r;
			}
		}
		return null;
	}

	/** Reads the record with this time stamp from the stored log. */
	public ZENStatusRecord getStatusRecordFromDirectory(String tree, String dn, String server, String attribute,
														 long timeStamp) throws ZENStatusException
	{
		Vector stored = read(logFile(dn, attribute));
		for (int i = 0; i < stored.size(); i++) {
			ZENStatusRecord r = (ZENStatusRecord) stored.elementAt(i);
			if (r.getTimeStamp() == timeStamp) {
				return r;
			}
		}
		throw new ZENStatusException("Record does not exists");
	}

	public synchronized ZENStatusRecord[] getStatusRecords()
	{
		ZENStatusRecord[] result = new ZENStatusRecord[records.size()];
		records.copyInto(result);
		return result;
	}

	public synchronized void updateStatusLog() throws ZENStatusException
	{
		file.getParentFile().mkdirs();
		// written beside and moved in whole, so the services sharing the log never read half of it
		File part;
		try {
			part = File.createTempFile(file.getName() + ".", null, file.getParentFile());
		} catch (IOException e) {
			throw new ZENStatusException("Cannot write the status log " + file, e);
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(part))) {
			out.writeObject(records);
			out.close();
			Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		} catch (Exception e) {
			throw new ZENStatusException("Cannot write the status log " + file, e);
		}
	}
}
