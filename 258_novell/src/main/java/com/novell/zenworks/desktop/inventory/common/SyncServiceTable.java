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
 * its last STR file. The Selector fills it, the Inventory Sync service reads it. It is kept as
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

	public SyncServiceTable(Tracer tracer, String scanDirPath)
	{
		this.tracer = tracer;
		this.file = new File(new File(scanDirPath, FOLDER), FILE_NAME);
		if (file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				table = (Hashtable) in.readObject();
			} catch (Exception e) {
				tracer.out(ServerConstants.SUPPORT, "Cannot read " + file, e);
				table = null;
			}
		} else {
			table = new Hashtable();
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

	public synchronized Enumeration getAllServiceTableKeys()
	{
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
