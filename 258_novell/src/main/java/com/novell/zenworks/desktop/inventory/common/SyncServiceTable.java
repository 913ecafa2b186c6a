package com.novell.zenworks.desktop.inventory.common;

import com.novell.utility.trace.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The workstations whose scans reached this server: workstation DN + "." + tree -> the name of
 * its last STR file. The Selector fills it, the Inventory Sync service reads it (again each time
 * the Selector has written it since). It is kept as
 * SyncServiceTable.ser in the folder SyncService of the scan folder, where the Selector, which
 * takes every file of the scan folder for a scan, leaves it alone.
 */
public class SyncServiceTable
{
	public static final String FILE_NAME = "SyncServiceTable.ser";
	public static final String FOLDER = "SyncService";

	private final Tracer tracer;
	private final File file;
	private Hashtable table;
	private long read;

	public SyncServiceTable(Tracer tracer, String scanDirPath)
	{
		this.tracer = tracer;
		this.file = new File(new File(scanDirPath, FOLDER), FILE_NAME);
		if (file.exists()) {
			read();
		}
		if (table == null) {
			table = new Hashtable();
		}
	}

	private void read()
	{
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			read = file.lastModified();
			table = (Hashtable) in.readObject();
		} catch (Exception e) {
			tracer.out(ServerConstants.SUPPORT, "Cannot read " + file, e);
			table = null;
			read = 0;
		}
	}

	public boolean doesSyncServiceTableExist()
	{
		return table != null;
	}

	public synchronized void putServiceTableEntry(String workstation, String strFile)
	{
		if (table != null) {
			table.put(workstation, strFile);
		}
	}

	public synchronized Object removeServiceTableEntry(String workstation)
	{
		return table == null ? null : table.remove(workstation);
	}

	/** The workstations of the table as last written, in the order getAllServiceTableValues gives their files. */
	public synchronized Enumeration getAllServiceTableKeys()
	{
		if (file.lastModified() != read) {
			read();
		}
		return table == null ? new Hashtable().keys() : ((Hashtable) table.clone()).keys();
	}

	public synchronized Enumeration getAllServiceTableValues()
	{
		return table == null ? new Hashtable().elements() : ((Hashtable) table.clone()).elements();
	}

	/** Writes the table to its file. */
	public synchronized void serializeHashTable()
	{
		if (table == null) {
			return;
		}
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(table);
		} catch (Exception e) {
			tracer.out(ServerConstants.SUPPORT, "Cannot write " + file, e);
		}
	}
}
