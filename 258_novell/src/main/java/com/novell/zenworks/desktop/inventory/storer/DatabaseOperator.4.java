package com.novell.zenworks.desktop.inventory.storer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DatabaseOperator {
	private Connection			conn;
	public ResultSet				gResultSet;
	static public int				TRIES				= 10;
	/**
	 * TRACE is true only when the "trace" test property is exactly "true". It is read once, when
	 * the instance is built.
	 */
	public final boolean			TRACE				= (MainThread.testprops.get("trace")!=null 
																&& MainThread.testprops.get("trace").equals("true")) ? true : false;

	public void addMouseDriver() throws DatabaseException {
		String sql;
		PreparedStatement ps = null;
		ResultSet rs = null;
		long ucs_id = 0;
		long driver_id = 0;
		long count = 0;
		// When the underscore spelling of the class name returns -1, the dotted spelling is tried
		// instead.
		int pd_class = getClass_$("cim_pointingdevice", true);
		if (pd_class == -1) {
			pd_class = getClass_$("cim.pointingdevice", true);
		}
		int dd_class = getClass_$("zenworks_pointingdevicedevicedriver", true);
		if (dd_class == -1) {
			dd_class = getClass_$("zenworks.pointingdevicedevicedriver", true);
		}

		sql = ("select a1.groupcomponent,a.antecedent from cim.devicesoftware as a,cim.systemdevice as a1"
				+ " where "
				+ " a1.partcomponent = a.dependent"
				+ " and mw_dba.extractClass(a1.partcomponent) = "
				+ pd_class + " and " + " mw_dba.extractClass(a.antecedent) = "
				+ dd_class);
		try {
			ps = this.conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				ucs_id = rs.getLong(1);
				driver_id = rs.getLong(2);
				executeProc("{call mw_dba.addMouseDriver(ucs_id$=" + ucs_id
						+ ",driver_id$=" + driver_id + ")}");
				count++;
				// commit in batches of ten
				if (count % 10 == 0) {
					commit();
				}
			}
			// Commits the last partial batch. For example, with 23 rows this commits after 10 and
			// 20, and this call covers the last 3. It also runs when no rows match.
			commit();
		} catch (SQLException e) {
			// checkSQLState sees the SQLException before it is wrapped. Only the message is
			// carried into the DatabaseException.
			checkSQLState(e);
			throw new DatabaseException(e.getMessage());
		} finally {
			// Close failures are ignored so they cannot hide an exception already being thrown.
			// The result set is closed before its statement.
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e1) {
			}
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e2) {
			}
		}
	}

	public String[] getMachineOs(long systemid) throws DatabaseException {
		String sql = "select ostype,version,codepage,installdate,sizestoredinpagingfiles,caption,othertypedescription,totalvirtualmemorysize,totalvisiblememorysize,role from Zenworks.WinOperatingSystem d,CIM.InstalledOS a "
				+ "where d.id$ = a.partcomponent and a.groupcomponent = " + systemid;
		String[] os_output = new String[10];
		PreparedStatement ps = null;
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			// reTryExecute leaves its result in the shared gResultSet field, so it must be read
			// here before any other query on this object replaces it.
			ResultSet rs = gResultSet;
			if (rs.next()) {
				// Slots follow the column order of the select and of OS_ATTRIB_NAMES. Long columns
				// that read 0 become null, but ostype and role keep "0". If no row matches, all
				// ten slots stay null.
				os_output[0] = rs.getInt(1) + "";
				os_output[1] = rs.getString(2) == null ? null : rs.getString(2) + "";
				os_output[2] = rs.getString(3) == null ? null : rs.getString(3) + "";
				os_output[3] = rs.getString(4) == null ? null : rs.getString(4) + "";
				os_output[4] = rs.getLong(5) == 0 ? null : rs.getLong(5) + "";
				os_output[5] = rs.getString(6) == null ? null : rs.getString(6) + "";
				os_output[6] = rs.getString(7) == null ? null : rs.getString(7) + "";
				os_output[7] = rs.getLong(8) == 0 ? null : rs.getLong(8) + "";
				os_output[8] = rs.getLong(9) == 0 ? null : rs.getLong(9) + "";
				os_output[9] = rs.getInt(10) + "";
			}
			for (int i = 0; i < os_output.length; i++) {
				tracePrint("os_output[" + i + "]=" + os_output[i]);
			}
			return os_output;
		} catch (SQLException e) {
			// After connectEx, null is returned. The finally block still closes the statement.
			connectEx(ps, "Could not execute sql " + sql, e);
			tracePrint("os_output=null");
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}

	public String getMachineCIMMemory(long systemid) throws DatabaseException {
		String sql = "select numberOfBlocks/1024 from CIM.Memory d,CIM.ComputerSystemMemory a "
				+ "where d.id$ = a.partcomponent and a.groupcomponent = " + systemid;
		String mem_output = null;
		PreparedStatement ps = null;
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			if (rs.next()) {
				// Only the first row is used. A value of 0, which getInt also gives for SQL NULL,
				// is returned as null.
				mem_output = rs.getInt(1) == 0 ? null : rs.getInt(1) + "";
			}
			tracePrint("mem_output=" + mem_output);
			return mem_output;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			tracePrint("mem_output=null");
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}

	public String getMachineZenworksVirtualMemory(long systemid) throws DatabaseException {
		String sql = "select TotalVirtualMemorySize/1024 from Zenworks.VirtualMemory d,CIM.SystemDevice a "
				+ "where d.id$ = a.partcomponent and a.groupcomponent = "
				+ systemid;
		String mem_output = null;
		PreparedStatement ps = null;
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			if (rs.next()) {
				mem_output = rs.getInt(1) == 0 ? null : rs.getInt(1) + "";
			}
			tracePrint("mem_output=" + mem_output);
			return mem_output;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			tracePrint("mem_output=null");
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}
	public Vector getSoundCard(long systemid) throws DatabaseException {
		String sql = "select description,name,manufacturer from cim.systembuscard d,CIM.ComputerSystemPackage a "
				+ "where d.id$ = a.antecedent and a.dependent = " + systemid;
		String[] soundcard_output = null;
		PreparedStatement ps = null;
		// This returns an empty Vector when no rows match. getCardSlot returns null in that case.
		Vector soundCards = new Vector();
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			while (rs.next()) {
				soundcard_output = new String[3];
				soundcard_output[0] = rs.getString(1);
				soundcard_output[1] = rs.getString(2);
				soundcard_output[2] = rs.getString(3);
				soundCards.addElement(soundcard_output);
			}
			return soundCards;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}

	public Vector getCardSlot(long systemid) throws DatabaseException {
		String sql = "select d.description,d1.maxdatawidth,d1.thermalrating from CIM.Card d,CIM.ComputerSystemPackage a,CIM.Slot d1,CIM.CardInSlot a1 "
				+ "where a1.antecedent=d1.id$ and a1.dependent=d.id$ and d.id$ = a.antecedent and d1.description IS NULL and d.description is not null and a.dependent = "
				+ systemid;
		String[] slot_output = null;
		PreparedStatement ps = null;
		Vector cardSlots = null;
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			while (rs.next()) {
				// The Vector is created on the first row, so callers get null rather than an empty
				// Vector when nothing matches.
				if (cardSlots == null) {
					cardSlots = new Vector();
				}
				slot_output = new String[3];
				slot_output[0] = rs.getString(1);
				slot_output[1] = rs.getString(2);
				slot_output[2] = rs.getString(3);
				cardSlots.addElement(slot_output);
			}
			return cardSlots;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}

	/**
	 * Each NAMES array is parallel to its TYPES array, so entry i of one describes entry i of the
	 * other. Lengths and order must stay in step, and with the values arrays passed to initialise.
	 */
	private final String[] OS_ATTRIB_NAMES = { "ostype", "version", "codepage", 
		"installdate", "sizestoredinpagingfiles", "caption", "Othertypedescription", 
		"totalvirtualmemorysize", "totalvisiblememorysize", "role" };

	private final String[] OS_ATTRIB_TYPES = { "Integer", "String", "String",
		"String", "Long", "String", "String", "Long", "Long", "Integer" };

	private final String[] LFS_ATTRIB_NAMES = { "Name", "FileSystemType", 
		"FileSystemSize", "AvailableSpace" };

	private final String[] LFS_ATTRIB_TYPES = { "String", "String", "Long", "Long" };

	private final String[] SD_ATTRIB_NAMES = { "groupcomponent", "partcomponent"};

	/**
	 * These relations reuse SD_ATTRIB_TYPES, since both columns are Long ids.
	 */
	private final String[] RE_ATTRIB_NAMES = { "antecedent", "dependent"};
	
	private final String[] SD_ATTRIB_TYPES = { "Long", "Long"};

	private final String[] SND_ADPTR_NAMES = { "Description", "Name", 
		"ProviderName" };

	private final String[] SND_ADPTR_TYPES = { "String", "String", "String" };

	private final String[] SLOT_ATTRIB_NAMES = { "SlotDescription", "SlotMaxDataWidth", 
		"SlotThermalRating"};

	private final String[] SLOT_ATTRIB_TYPES = { "String", "String", "String"};

	class LogicalDiskDrive{
		long mid;
		String deviceid;
		long totalSize;
		long freeSize;

		public LogicalDiskDrive(long id,String did,long tsize,long fsize){
			mid = id;
			deviceid = did;
			totalSize = tsize;
			freeSize = fsize;
		}
	}

	private Vector getLogicalDiskDrives(long systemID) throws DatabaseException {
		String sql = "Select m.id$,m.deviceid,m.TotalSize,m.FreeSize from "+
				"Zenworks.LogicalDiskDrive m,cim.systemdevice a where "+
				"a.partcomponent=m.id$ and a.groupcomponent=? "+
				"and mw_dba.extractid(m.id$)!=0";
		PreparedStatement ps = null;
		int i = 0;
		Vector disks = new Vector();
		try {
			ps = this.conn.prepareStatement(sql);
			ps.setLong(1,systemID);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			while(rs.next()){
				disks.add(new LogicalDiskDrive(
					rs.getLong(1), //mid
					rs.getString(2),//deviceid
					rs.getLong(3),//totalsize
					rs.getLong(4)));//freesize
			}
		} catch (SQLException e) {
			// On failure, the disks read so far are returned, not null.
			connectEx(ps, "Could not execute sql " + sql, e);
		} finally {
			closeStatement(ps, sql);
		}
		return disks;
	}

	class LocalFileSystem{
		long mid;
		String name;
		long fileSystemSize;
		long availableSpace;

		public LocalFileSystem(long id,String nam,long size,long space){
			mid = id;
			name = nam;
			fileSystemSize = size;
			availableSpace = space;
		}
	}

	private Vector getLocalFileSystems(long systemID) throws DatabaseException {
		String sql = "Select m.id$,m.name,m.fileSystemSize,m.availableSpace "+
				"from CIM.LocalFileSystem m,cim.hostedfilesystem a "+
				"where a.partcomponent=m.id$ and a.groupcomponent=? "+
				"and mw_dba.extractid(m.id$)!=0";
		PreparedStatement ps = null;
		int i = 0;
		Vector logFS = new Vector();
		try {
			ps = this.conn.prepareStatement(sql);
			ps.setLong(1,systemID);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			while(rs.next()){
				logFS.add(new LocalFileSystem(
					rs.getLong(1), //mid
					rs.getString(2),//name
					rs.getLong(3),//fileSystemSize
					rs.getLong(4)));//availableSpace
			}
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
		} finally {
			closeStatement(ps, sql);
		}
		return logFS;
	}

	private void addLocalFileSystem(LogicalDiskDrive[] disk,long machineid)
	throws DatabaseException, ParseException{
		for(int i=0;i<disk.length;i++){
			addLocalFileSystem(disk[i],machineid);
		}
	}

	/**
	 * file[i] is paired with disk[i], so file needs at least as many entries as disk, in the same
	 * order.
	 */
	private void updateLocalFileSystem(LogicalDiskDrive[] disk,
			LocalFileSystem[] file) throws DatabaseException, ParseException{
		for(int i=0;i<disk.length;i++){
			updateLocalFileSystem(disk[i],file[i]);
		}
	}


	private void addLocalFileSystem(Vector diskVec,long machineid)
	throws DatabaseException, ParseException{
		LogicalDiskDrive[] disk = new LogicalDiskDrive[diskVec.size()];
		diskVec.copyInto(disk);
		addLocalFileSystem(disk,machineid);
	}

	private void updateLocalFileSystem(Vector diskVec,Vector fileVec)
	throws DatabaseException, ParseException{
		LogicalDiskDrive[] disk = new LogicalDiskDrive[diskVec.size()];
		diskVec.copyInto(disk);
		LocalFileSystem[] file = new LocalFileSystem[fileVec.size()];
		fileVec.copyInto(file);
		updateLocalFileSystem(disk,file);
	}

	private long addLocalFileSystem(LogicalDiskDrive disk,long machineid) 
	throws DatabaseException, ParseException {
		// The disk's device id becomes the file system Name. FileSystemType is passed as null.
		long fileMid = initialise("CIM.LocalFileSystem", LFS_ATTRIB_NAMES,
			new String[] { disk.deviceid + "",null,
			disk.totalSize + "",disk.freeSize+""
			}, LFS_ATTRIB_TYPES);
		// Sizes of 0 are stored as NULL, the same rule the update path applies.
		executeUpdate("update cim.localfilesystem set filesystemsize ="
				+ " null where filesystemsize = 0 and id$="+fileMid);
		executeUpdate("update cim.localfilesystem set availablespace ="
				+ " null where availablespace = 0 and id$="+fileMid);
		// HostedFileSystem links machine (group) to file system (part). ResidesOnExtent links disk
		// (antecedent) to file system (dependent).
		initialise("CIM.HostedFileSystem", SD_ATTRIB_NAMES,
			new String[] { machineid+ "", fileMid + "" }, SD_ATTRIB_TYPES);
		initialise("CIM.ResidesOnExtent", RE_ATTRIB_NAMES,
			new String[] { disk.mid+ "", fileMid + "" }, SD_ATTRIB_TYPES);
		return fileMid;
	}

	private void updateLocalFileSystem(LogicalDiskDrive disk,
		LocalFileSystem file) throws DatabaseException, ParseException {
		update("CIM.ManagedSystemElement", "name", disk.deviceid + "", "String", file.mid);

		// The literal "null" goes into the SQL text. For example, a totalSize of 0 gives
		// "filesystemsize = null".
		String totsize = disk.totalSize == 0 ? "null" : disk.totalSize + "";
		String freesize = disk.freeSize == 0 ? "null" : disk.freeSize + "";
		executeUpdate("update cim.localfilesystem set filesystemsize = "
				+ totsize + ", availablespace = " + freesize
				+ " where id$=" + file.mid);
		// Existing extent links for this disk are removed first, so only the new link remains
		// after initialise.
		executeUpdate("delete from cim.residesonextent where antecedent = "+disk.mid);
		initialise("CIM.ResidesOnExtent", RE_ATTRIB_NAMES,
			new String[] { disk.mid + "", file.mid + "" }, SD_ATTRIB_TYPES);
	}

	public void deleteLogicalDiskDrives(long systemID) throws DatabaseException, ParseException{
		Vector diskDrives = getLogicalDiskDrives(systemID);
		// Nothing is deleted when the machine has no logical disk drives.
		if(diskDrives.size()>0){
			LogicalDiskDrive[] disks = new LogicalDiskDrive[diskDrives.size()];
			diskDrives.copyInto(disks);
			for(int i=0;i<disks.length;i++){
				tracePrint("(deleteLogicalDiskDrive)Deleting LogicalDiskDrive="+disks[i].mid);
				delete("Zenworks.LogicalDiskDrive",disks[i].mid);
			}
		}
	}

}
