package com.novell.zenworks.desktop.inventory.utility;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;

import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * The directory values the Selector and the Storer keep: the scan sequence number of a
 * workstation (with the time it was last set) and the last successful roll-up time of an
 * inventory service.
 */
public class NDSUpdates
{
	public static final String SCAN_NUMBER = "zeninvScanSequenceNumber";
	public static final String SCAN_NUMBER_TIME = "zeninvScanSequenceNumberTime";
	public static final String LAST_ROLLUP_TIME = "zeninvLastSuccRollUpTime";

	/** A workstation's stored sequence number and when it was set (ms). */
	public static class ScanNumberInfo
	{
		public int seqNum;
		public long modificationTime;
	}

	/** The stored scan number of a workstation, or null when it has none or can't be read. */
	public static ScanNumberInfo getScanNumberInfo(String workstationDN, String treeName, Tracer tracer)
	{
		AttributesReturn r = InventoryAuthUtilities.getAttributes(workstationDN, new String[] {SCAN_NUMBER, SCAN_NUMBER_TIME}, tracer);
		if (r.returnValue != AttributesReturn.SUCCESS || r.directoryAttributes.elementAt(0) == null) {
			tracer.out(ServerConstants.DEVELOPER, "No scan number for " + workstationDN + " (" + r.returnValue + ")");
			return null;
		}
		try {
			ScanNumberInfo info = new ScanNumberInfo();
			info.seqNum = Integer.parseInt(((DirectoryAttribute) r.directoryAttributes.elementAt(0)).get().toString().trim());
			DirectoryAttribute time = (DirectoryAttribute) r.directoryAttributes.elementAt(1);
			info.modificationTime = (time == null) ? 0 : Long.parseLong(time.get().toString().trim());
			return info;
		} catch (NumberFormatException nfe) {
			tracer.out(ServerConstants.SUPPORT, "Bad scan number for " + workstationDN, nfe);
			return null;
		}
	}

	public static boolean setScanNumber(String workstationDN, String treeName, int seqNum, Tracer tracer)
	{
		BasicAttributes attrs = new BasicAttributes(true);
		attrs.put(SCAN_NUMBER, String.valueOf(seqNum));
		attrs.put(SCAN_NUMBER_TIME, String.valueOf(System.currentTimeMillis()));
		return InventoryAuthUtilities.modifyAttributes(workstationDN, DirContext.REPLACE_ATTRIBUTE, attrs, tracer);
	}

	public static boolean setLastSuccRollUpTime(String serviceDN, long time, Tracer tracer)
	{
		BasicAttributes attrs = new BasicAttributes(true);
		attrs.put(LAST_ROLLUP_TIME, String.valueOf(time));
		return InventoryAuthUtilities.modifyAttributes(serviceDN, DirContext.REPLACE_ATTRIBUTE, attrs, tracer);
	}
}
