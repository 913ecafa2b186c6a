package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.storer.api.KyotoInventory;
import com.novell.zenworks.desktop.inventory.storer.util.Sorter;
import com.novell.zenworks.desktop.inventory.utility.NDSUpdates;
import com.novell.zenworks.desktop.inventory.utility.StringHash;
import com.novell.zenworks.desktop.inventory.utility.ZenRandomAccessFile;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The STR file parser of the Storer: reads one workstation scan and stores it through the
 * DatabaseOperator.
 *
 * An STR file is 16-bit text (see ZenRandomAccessFile). Its header, as the Selector reads it:
 * the magic line (the hex StringHash of the file name), the section bitmap ('1' per present
 * section), the section offsets (hex, comma separated, one per bitmap char; the first is the
 * length of the part), then the identification section: a "[Identification]" line, workstation
 * DN, tree, the number of MAC addresses and one line each, the scan type (FULL, DELTA, DELETE,
 * SCHEDFULL), scan time, sequence number, server, STR version, file system type and identifier.
 * A SCHEDFULL file holds a full part and, from the first part's length on, a delta part with its
 * own header. The file ends with "[EOF]".
 *
 * Each present section starts at its offset (relative to its part) with a "sectionID,name" line
 * and the number of instances (hex). An instance is its operation line (A add, D delete, U
 * update, N no change), its custom data line ("name;type;value;..." or empty), one line per
 * attribute of the section's class (map.ser, keyed by section id) and its link offset: eight hex
 * digits, the offset of the instance it belongs to, 0 for the computer system itself.
 *
 * A stored computer system gets its row in the lock table (its directory name and tree), which the
 * duplicate-workstation tool reads.
 *
 * A file that is not in this form is rejected: it is moved to the backup folder of the Storer
 * (MainThread.backupdir) and, for a delta, a full scan is asked for.
 */
public class Parse
{
	/** Installed files and products are written in batches when true. */
	public static boolean FILE_BATCH_UPDATE = false;
	public static boolean SW_BATCH_UPDATE = false;

	public static final String UCS_CLASS = "CIM.UnitaryComputerSystem";

	private final Hashtable mapTable;
	private final Hashtable assTable;
	private final DatabaseOperator db;
	private final boolean debugFlag;
	private long ignorePeriod = 0;

	/** The header of one part of an STR file. */
	static class Header
	{
		String magic;
		String bitmap;
		long[] offsets;
		String workstationDN;
		String treeName;
		String[] macAddresses;
		String scanType;
		long scanTime;
		long sequenceNumber;
		String serverName;
		int version;
		long base;
	}

	public Parse(Hashtable mapTable, Hashtable assTable, DatabaseOperator db, boolean debugFlag)
	{
		this.mapTable = mapTable;
		this.assTable = assTable;
		this.db = db;
		this.debugFlag = debugFlag;
		AssociationType.initialise(db);
	}

	/** Scans older than this (ms) are dropped without being stored; 0 keeps all. */
	public void setIgnorePeriod(long ignorePeriod)
	{
		this.ignorePeriod = ignorePeriod;
	}

	private static void trace(String s)
	{
		if (StorerServiceInit.tracer != null) {
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, s);
		}
	}

	private static String msg(String key, Object arg)
	{
		return MessageFormat.format(StorerConstants.resource.getString(key), new Object[] {arg});
	}

	/**
	 * Stores one STR file and deletes it. A zip part already stored at a lower level
	 * (zipFileStoredStatus 2) is only deleted.
	 */
	public void parse(File file, boolean firstLevelSTR, int zipFileStoredStatus) throws DatabaseException
	{
		if (zipFileStoredStatus == StorerConstants.ZIP_FILE_ALREADY_STORED) {
			trace(file.getName() + " was stored at a lower level");
			file.delete();
			return;
		}
		long start = System.currentTimeMillis();
		Header first = null;
		ZenRandomAccessFile in = null;
		try {
			in = new ZenRandomAccessFile(file, "r");
			checkEOF(in);
			first = readHeader(in, 0, file.getName());
			Vector parts = new Vector();
			parts.addElement(first);
			if (first.scanType.equals("SCHEDFULL") && first.offsets[0] < in.length() - 10) {
				parts.addElement(readHeader(in, first.offsets[0], file.getName()));
			}
			if (ignorePeriod > 0 && first.scanTime < System.currentTimeMillis() - ignorePeriod) {
				trace("Ignoring " + file.getName() + ": scanned before the ignore period");
				in.close();
				in = null;
				file.delete();
				return;
			}
			System.out.println(MessageFormat.format(StorerConstants.resource.getString(StorerConstants.STORE_WS),
				new Object[] {first.workstationDN, String.valueOf(file.length())}));

			long machineID = first.macAddresses.length > 0 ? db.workstationPresent(first.macAddresses) : workstationNamed(first);
			for (int p = 0; p < parts.size(); p++) {
				Header h = (Header) parts.elementAt(p);
				machineID = store(in, h, machineID, file);
				if (machineID == -2) {
					break;
				}
			}
			if (machineID > 0) {
				// the lock table row of the stored computer system: its directory name and tree
				db.updateLockTable(machineID, 0, first.scanTime, false, 0, (int) first.sequenceNumber, first.version,
					first.workstationDN + "." + first.treeName);
			}
			db.commit();
			in.close();
			in = null;
			file.delete();
			System.out.println(MessageFormat.format(StorerConstants.resource.getString(StorerConstants.SUCCESS_CONSOLE),
				new Object[] {first.workstationDN, (System.currentTimeMillis() - start) + " ms"}));
		} catch (ParseException pe) {
			reject(file, in, first, pe.toString());
		} catch (DataAbsentException dae) {
			reject(file, in, first, msg(StorerConstants.DATA_ABSENT, Long.toHexString(dae.getFileOffset())));
		} catch (InvalidCustomDataException icde) {
			reject(file, in, first, icde.getMessage());
		} catch (IOException ioe) {
			reject(file, in, first, msg(StorerConstants.IO_OPERATION_FAILURE, file.getName()));
		} catch (DatabaseException dbe) {
			rollback();
			close(in);
			System.out.println(msg(StorerConstants.DB_OPERATION_FAILURE, file.getName()));
			throw dbe;
		} catch (RuntimeException re) {
			reject(file, in, first, re.toString());
		}
	}

	/**
	 * Stores one part; returns the machine id, or -2 when the rest of the file is not to be
	 * stored.
	 */
	private long store(ZenRandomAccessFile in, Header h, long machineID, File file)
		throws IOException, ParseException, DatabaseException, DataAbsentException, InvalidCustomDataException
	{
		if (h.scanType.equals("DELETE")) {
			if (machineID == -1) {
				System.out.println(StorerConstants.resource.getString(StorerConstants.WORKSTATION_ABSENT));
				return -2;
			}
			System.out.println(msg(StorerConstants.DELETE_SCAN_BEING_PROCESSED, h.workstationDN));
			db.deleteWorkstation(machineID, 0);
			return -2;
		}
		if (h.scanType.equals("DELTA")) {
			if (machineID == -1) {
				System.out.println(StorerConstants.resource.getString(StorerConstants.WORKSTATION_ABSENT));
				askForFullScan(h);
				return -2;
			}
		} else if (h.scanType.equals("FULL") || h.scanType.equals("SCHEDFULL")) {
			System.out.println(msg(StorerConstants.FULL_SCAN_BEING_PROCESSED, h.workstationDN));
			if (machineID != -1) {
				// a full scan replaces what is stored for the workstation
				db.deleteWorkstation(machineID, 0);
				machineID = -1;
			}
		} else {
			throw new ParseException(StorerConstants.resource.getString(StorerConstants.INCORRECT_IDENTIFICATION_SECTION));
		}
		ObjectInstance.initParseData(db, mapTable, assTable, machineID);

		Vector sections = new Vector();
		for (int i = 1; i < h.bitmap.length(); i++) {
			if (h.bitmap.charAt(i) == '1') {
				SectionOffset so = new SectionOffset(true, h.offsets[i]);
				so.setSectionNumber(String.valueOf(i));
				sections.addElement(so);
			}
		}
		Object[] sorted = sections.toArray();
		Sorter.sort(sorted, new SectionOffsetSorter());
		Hashtable byOffset = new Hashtable();
		for (int s = 0; s < sorted.length; s++) {
			machineID = storeSection(in, h, ((SectionOffset) sorted[s]).offset, machineID, byOffset);
		}
		return machineID;
	}

	private long storeSection(ZenRandomAccessFile in, Header h, long offset, long machineID, Hashtable byOffset)
		throws IOException, ParseException, DatabaseException, DataAbsentException, InvalidCustomDataException
	{
		in.seek(h.base + offset);
		String sectionLine = in.readZenLine();
		String countLine = in.readZenLine();
		String badSection = msg(StorerConstants.INCORRECT_OTHER_SECTION, Long.toHexString(offset));
		if (sectionLine == null || countLine == null) {
			throw new ParseException(badSection, offset);
		}
		String sectionID = new StringTokenizer(sectionLine, ",").nextToken().trim();
		int count;
		try {
			count = Integer.parseInt(countLine.trim(), 16);
		} catch (NumberFormatException nfe) {
			throw new ParseException(badSection, offset);
		}
		ClassInstance ci = (ClassInstance) mapTable.get(sectionID);
		if (ci == null) {
			trace("Section " + sectionID + " has no class in the map; skipped");
			return machineID;
		}
		Vector homeVector = new Vector();
		int attributes = ci.getAttrArray().length;
		for (int n = 0; n < count; n++) {
			long instanceOffset = in.getFilePointer() - h.base;
			String op = in.readZenLine();
			String custom = in.readZenLine();
			String[] values = new String[attributes];
			for (int a = 0; a < attributes; a++) {
				values[a] = in.readZenLine();
			}
			String link = in.readZenLine();
			if (op == null || link == null || op.trim().length() != 1) {
				throw new ParseException(badSection, offset);
			}
			ObjectInstance oi = new ObjectInstance(ci, true);
			AttributeTypeValue[] attrs = oi.getAttrArray();
			for (int a = 0; a < attributes; a++) {
				String v = values[a] == null ? null : values[a].trim();
				attrs[a].setValue(v == null || v.length() == 0 ? null : v);
			}
			oi.setCustomInfo(custom);
			oi.setOffset(instanceOffset);
			oi.setHomeVector(homeVector);
			homeVector.addElement(oi);
			try {
				oi.setLinkOffset(Long.parseLong(link.trim(), 16));
			} catch (NumberFormatException nfe) {
				throw new ParseException(badSection, offset);
			}
			byOffset.put(new Long(instanceOffset), oi);
			ObjectInstance parent = (ObjectInstance) byOffset.get(new Long(oi.getLinkOffset()));
			if (oi.getLinkOffset() > 0 && parent != null) {
				oi.addObjectInstance(parent);
				parent.addForwardObjectInstance(oi);
			}
			machineID = apply(oi, op.trim().charAt(0), machineID, offset);
		}
		return machineID;
	}

	private long apply(ObjectInstance oi, char op, long machineID, long offset)
		throws DatabaseException, ParseException, DataAbsentException
	{
		ClassInstance ci = oi.getClassInstance();
		boolean ucs = ci.getClassName().equalsIgnoreCase(UCS_CLASS);
		switch (op) {
		case 'A':
			oi.setOperation(StorerConstants.ADD);
			if (ucs) {
				String[][] names = new String[1][];
				String[][] types = new String[1][];
				String[][] values = new String[1][];
				oi.getRegularArrayData(names, types, values);
				machineID = db.initialise(ci.getClassName(), names[0], values[0], types[0]);
				oi.setOID(machineID);
				ObjectInstance.setMachineID(machineID);
			} else {
				oi.addToDatabase();
			}
			break;
		case 'U':
			oi.setOperation(StorerConstants.UPDATE);
			oi.setOID();
			oi.update();
			break;
		case 'D':
			oi.setOperation(StorerConstants.DELETE);
			oi.setOID();
			if (ci.getAssociation() != null) {
				ci.getAssociation().dropAssociation(oi.getOID(), oi.getOtherAssociateID());
			}
			break;
		case 'N':
			oi.setOperation(StorerConstants.NO_OP);
			if (ucs) {
				oi.setOID(machineID);
			}
			break;
		default:
			throw new ParseException(msg(StorerConstants.INCORRECT_OTHER_SECTION, Long.toHexString(offset)), offset);
		}
		return machineID;
	}

	private static void checkEOF(ZenRandomAccessFile in) throws IOException, ParseException
	{
		if (in.length() < 10) {
			throw new ParseException(StorerConstants.resource.getString(StorerConstants.EOF_ABSENT));
		}
		in.seek(in.length() - 10);
		if (!"[EOF]".equals(in.readZenLine())) {
			throw new ParseException(StorerConstants.resource.getString(StorerConstants.EOF_ABSENT));
		}
		in.seek(0);
	}

	static Header readHeader(ZenRandomAccessFile in, long base, String fileName) throws IOException, ParseException
	{
		String badHeader = StorerConstants.resource.getString(StorerConstants.INCORRECT_FILE_HEADER);
		String badIdentification = StorerConstants.resource.getString(StorerConstants.INCORRECT_IDENTIFICATION_SECTION);
		Header h = new Header();
		h.base = base;
		in.seek(base);
		h.magic = in.readZenLine();
		h.bitmap = in.readZenLine();
		String offsetLine = in.readZenLine();
		if (h.magic == null || h.bitmap == null || offsetLine == null || h.bitmap.length() == 0) {
			throw new ParseException(badHeader);
		}
		try {
			if (Long.parseLong(h.magic.trim(), 16) != StringHash.getHashCode(fileName)) {
				throw new ParseException(StorerConstants.resource.getString(StorerConstants.INCORRECT_MAGIC_NUMBER));
			}
			StringTokenizer st = new StringTokenizer(offsetLine, ",");
			if (st.countTokens() != h.bitmap.length()) {
				throw new ParseException(badHeader);
			}
			h.offsets = new long[st.countTokens()];
			for (int i = 0; i < h.offsets.length; i++) {
				h.offsets[i] = Long.parseLong(st.nextToken().trim(), 16);
			}
		} catch (NumberFormatException nfe) {
			throw new ParseException(badHeader);
		}
		try {
			String section = in.readZenLine();
			if (section == null || !section.toUpperCase().startsWith("[IDENTIFICATION]")) {
				throw new ParseException(badIdentification);
			}
			h.workstationDN = in.readZenLine();
			h.treeName = in.readZenLine();
			int macs = Integer.parseInt(in.readZenLine().trim());
			h.macAddresses = new String[macs];
			for (int i = 0; i < macs; i++) {
				h.macAddresses[i] = in.readZenLine().trim();
			}
			h.scanType = in.readZenLine().trim();
			h.scanTime = Long.parseLong(in.readZenLine().trim());
			h.sequenceNumber = Long.parseLong(in.readZenLine().trim());
			h.serverName = in.readZenLine();
			String version = in.readZenLine().trim();
			h.version = Integer.parseInt(version);
			if (!(h.version >= 1400 && h.version < 1999) && !(h.version >= 2300 && h.version < 2999)) {
				throw new ParseException(msg(StorerConstants.VERSION_ERROR, version));
			}
		} catch (NumberFormatException | NullPointerException | NegativeArraySizeException e) {
			throw new ParseException(badIdentification);
		}
		return h;
	}

	/**
	 * The workstation a scan without MAC addresses names by its directory name and tree, as the
	 * delete scans of the sync and removal services do (an empty tree is the server's own), or -1.
	 */
	private long workstationNamed(Header h)
	{
		String tree = h.treeName == null || h.treeName.trim().length() == 0 ? StorerServiceInit.nds_tree : h.treeName;
		long id = new KyotoInventory(db.getConnection()).findUCSoid(h.workstationDN, tree);
		return id > 0 ? id : -1;
	}

	/** Moves a file that can't be stored to the backup folder and, for a delta, asks for a full scan. */
	private void reject(File file, ZenRandomAccessFile in, Header h, String reason)
	{
		rollback();
		close(in);
		System.out.println(reason);
		trace("Rejecting " + file.getName() + ": " + reason);
		File backup = MainThread.backupdir != null ? MainThread.backupdir : new File(file.getParentFile(), "backup");
		backup.mkdirs();
		File target = new File(backup, file.getName());
		target.delete();
		if (!file.renameTo(target)) {
			file.delete();
		}
		System.out.println(msg(StorerConstants.STR_FILE_CORRUPTED, backup.getPath()));
		if (h != null && "DELTA".equals(h.scanType)) {
			askForFullScan(h);
		}
	}

	private void askForFullScan(Header h)
	{
		System.out.println(msg(StorerConstants.FULL_SCAN_INITIATED, h.workstationDN));
		if (MainThread.ndsFlag) {
			NDSUpdates.setScanNumber(h.workstationDN, h.treeName, -1, StorerServiceInit.tracer);
		}
	}

	private void rollback()
	{
		try {
			db.rollback();
		} catch (DatabaseException e) {
			trace("Rollback failed: " + e.getMessage());
		}
	}

	private static void close(ZenRandomAccessFile in)
	{
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException ioe) {
		}
	}
}
