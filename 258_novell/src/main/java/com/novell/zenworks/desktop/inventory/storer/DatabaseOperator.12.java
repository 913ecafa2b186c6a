package com.novell.zenworks.desktop.inventory.storer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * This class provides methods for database operations for the Storer. It will
 * act as wrapper for the java.sql package classes and methods. It will also
 * provide higher level facade interface to the Storer.
 */
public class DatabaseOperator {

	// The connection object.
	private Connection conn;

	/**
	 * Static, so the value chosen here applies to every instance. The value 2 selects the "{call "
	 * form of each procedure call.
	 */
	private static int currentDatabaseType = 0;

	private String IntiProcPart1_syb = "{ call ";
	private String IntiProcPart1_mssql = "{call ";
	private String IntiProcPart2_mssql = "(?)}";

	// Result set filled by the executed statements
	public ResultSet gResultSet;

	// Number of attempts for executing a statement
	public static int TRIES = 10;

	/**
	 * Read once per instance from MainThread.testprops. Tracing is on only when the property is
	 * exactly "true".
	 */
	public final boolean TRACE = (MainThread.testprops.get("trace") != null && MainThread.testprops
			.get("trace").equals("true"));

	public final boolean SHOW_DELAPI_TIMES = (MainThread.testprops
			.get("showdelapitimes") != null && MainThread.testprops
			.get("showdelapitimes").equals("true"));

	CallableStatement csmnt_InstalledProduct = null;
	
	/**
	 * csmnt_InstalledProduct starts as null and must be prepared before this is called. Parameter
	 * 1 is the BIGINT result, and parameters 2 and 3 are the inputs.
	 */
	public long add_installed_product(long product_id, long computer_id) throws
			DatabaseException {
		try	{
			csmnt_InstalledProduct.clearParameters();
			csmnt_InstalledProduct.registerOutParameter(1, Types.BIGINT);
			csmnt_InstalledProduct.setLong(2, product_id);
			csmnt_InstalledProduct.setLong(3, computer_id);
			reTryExecute(csmnt_InstalledProduct,"adding installed product", TRIES, 3);
			emptyBuffer(csmnt_InstalledProduct);
			// The out value is read only after the statement has run and emptyBuffer has been
			// called.
			return(csmnt_InstalledProduct.getLong(1));
		}
		catch(SQLException e)	{
			throw new DatabaseException (e.getMessage());
		}
	}

	/**
	 * This method will perform the specified deletion process on the hooked
	 * database tables.
	 * 
	 * @param tabType
	 *            table name, optionally prefixed by its owner.
	 * @param value
	 *            unique identifier of the row.
	 * @throws DatabaseException
	 */
	public void delete(String tabType, long value) throws DatabaseException {

		long startoftime = 0;
		long endoftimer = 0;
		long difference = 0;

		CallableStatement cstmt = null;
		try {

			String strProc = null;
			startoftime = System.currentTimeMillis();

			String procomp1 = "";
			String tabType1;

			// Only the first dot splits the name. For example "MW_DBA.Foo" gives owner "MW_DBA"
			// and the call "{ call MW_DBA.d$Foo(?) }", and "a.b.c" gives owner "a" and table
			// "b.c".
			int compint = tabType.indexOf(".");
			if (compint != -1) {
				procomp1 = tabType.substring(0, compint);
				tabType1 = tabType.substring(compint + 1, tabType.length());

			} else {
				tabType1 = tabType;
			}

			strProc = "{ call " + procomp1 + ".d$" + tabType1 + "(?) }";

			// Type 2 uses the no-space prefix and the "(?)}" suffix, for example "{call
			// MW_DBA.d$Foo(?)}".
			if (currentDatabaseType == 2) {
				strProc = IntiProcPart1_mssql + procomp1 + ".d$" + tabType1
						+ IntiProcPart2_mssql;
			}

			if (this.TRACE) {
				tracePrint("delete proc: " + strProc + value);
			}

			cstmt = conn.prepareCall(strProc);

			// Reset all of the In/Out parameters
			cstmt.clearParameters();

			// set input parameters
			cstmt.setLong(1, value);

			reTryExecute(cstmt, strProc, TRIES, 3);

			endoftimer = System.currentTimeMillis();
			difference = endoftimer - startoftime;

			// The update count is read from the statement after it has been executed.
			tracePrint("Deleted id=" + value + " from " + tabType + " = "
					+ cstmt.getUpdateCount());

		} catch (SQLException e) {
			connectEx(cstmt, "Could not delete data on " + value + " from "
					+ tabType, e);

		} finally {
			closeStatement(cstmt, tabType);
		}
	}

	/*
	 * This method will delete all the workstation related data on the hooked
	 * database tables.
	 * 
	 * @param machineID
	 *            identifier of the entry of the workstation whose data is to be
	 *            deleted
	 * @param status
	 *            the scan status, used in the messages
	 * @throws DatabaseException
	 */
	public void deleteWorkstation(long machineID, int status)	throws DatabaseException {

		if(SHOW_DELAPI_TIMES)
			System.out.println("called delete workstation for ucs ="+machineID);

		// delete basic data
		long startoftime = System.currentTimeMillis();

		CallableStatement cstmt2 = null;
		try {

			String strProc2 = IntiProcPart1_syb + "MW_DBA.del_ComputerSystem" + "(?,?)}";
			if (currentDatabaseType == 2) {
				strProc2 = IntiProcPart1_mssql + "MW_DBA.del_ComputerSystem"
						+ "(?,?)}";
			}
			// Returning here still runs the finally block with a null statement, and it skips the
			// delete-time trace at the end.
			if (machineID < 0L) {
				System.out.println("machineID=" + machineID
						+ " is not available so cannot delete..");
				return;
			}
			tracePrint("Delete Workstation called " + strProc2);
			cstmt2 = conn.prepareCall(strProc2);

			// Reset all of the In/Out parameters
			cstmt2.clearParameters();
			// Parameter 1 is both in and out: it is registered as BIGINT and given 0 as its input.
			cstmt2.registerOutParameter(1, Types.BIGINT);
			cstmt2.setInt(1, 0);
			// set input parameters
			cstmt2.setLong(2, machineID);

			long oid = 0;

			reTryExecute(cstmt2, "deleteworkstation(" + machineID + ","
					+ status + ")", TRIES, 3);

			if(SHOW_DELAPI_TIMES)
			{
				System.out.println("del api executed,  getting results");
			}

			// The out value is read back only when currentDatabaseType is not 2.
			if (currentDatabaseType != 2) {
				for (int i = 0; i < 1; i++) {
					try {
						oid = cstmt2.getLong(1);
						
						if(SHOW_DELAPI_TIMES)
						{
							System.out.println("status=" + status + " oid=" + oid);
						}
						
						if (this.TRACE) {
							tracePrint("status=" + status + " oid=" + oid);
						}
						if (oid > 0) {
							break;
						}
					} catch (SQLException e) {
						tracePrint("Trying again...");
						e.printStackTrace();
						StorerServiceInit.tracer
								.out(ServerConstants.SUPPORT,
										"COULD NOT DELETE WORKSTATION", e);
						if (i == (TRIES - 1)) {
							tracePrint("delete workstation failed after " + i
									+ "attempts");
							throw new DatabaseException("" + e, e.getSQLState());
						}
					}
				}
			}

			// Network data is removed only when "commondata" is exactly "false". When the property
			// is absent it is kept.
			if (MainThread.testprops.getProperty("commondata") != null && MainThread.testprops
					.getProperty("commondata").equals("false")) {
				deleteObject("MW_DBA.DEL_NETWORK", machineID);
			}

		} catch (SQLException e) {
			if(TRACE)
				e.printStackTrace();

			connectEx(cstmt2, "Could not delete workstation ", e);

		} finally {
			closeStatement(cstmt2, "Exception:deleteworkstation(" + machineID
					+ "," + status + ")");
		}

		long endoftime = System.currentTimeMillis();

		long difference = (endoftime - startoftime);

		StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "ws deletetime : " + difference);
		
		if(SHOW_DELAPI_TIMES)
			System.out.println("ws deletetime : " + difference);
	}


	/**
	 * This method will perform the specified deletion process on the hooked
	 * database tables.
	 * 
	 * @param deletePrc
	 *            stored procedure name.
	 * @param value
	 *            unique identifier of the row.
	 * @throws DatabaseException
	 */
	public void deleteObject(String deletePrc, long value)
			throws DatabaseException {

		PreparedStatement cstmt = null;
		String str = null;
		String errorMsg = "";

		try {

			// Type 2 drops the space after "{", for example "{call MW_DBA.DEL_NETWORK(?)}".
			if (currentDatabaseType == 2) {
				str = "{call " + deletePrc + "(?)}";
			} else {
				str = "{ call " + deletePrc + "(?)}";
			}
			cstmt = conn.prepareCall(str);
			cstmt.clearParameters();

			// set input parameters
			cstmt.setLong(1, value);

			errorMsg = deletePrc + " for " + value;

			reTryExecute(cstmt, errorMsg, TRIES, 3);

		} catch (SQLException e) {
			connectEx(cstmt, "In deleteObject Could not execute for "
					+ deletePrc, e);
		} finally {
			closeStatement(cstmt, "deleteObject failed");
		}
	}

	public void deleteWorkstation(long machineID, int status, boolean mgmt)
			throws DatabaseException {

		PreparedStatement cstmt = null;
		long startoftime = 0;
		long endoftime = 0;
		long difference = 0;
		String errorMsg = "";

		startoftime = System.currentTimeMillis();
		// The procedures run in array order, each against the same machineID.
		String procedues[] = { "MW_DBA.Del_InventoryScanner",
				"MW_DBA.Del_SystemInfo", "MW_DBA.Del_NDSName",
				"MW_DBA.Del_Processor", "MW_DBA.Del_PointingDevice",
				"MW_DBA.del_KeyBoard", "MW_DBA.Del_SerialPort",
				"MW_DBA.Del_ParallelPort", "MW_DBA.Del_Bus",
				"MW_DBA.Del_OperatingSystem", "MW_DBA.Del_NetwareClient",
				"MW_DBA.Del_DeviceDrivers", "MW_DBA.Del_Product",
				"MW_DBA.Del_Modem", "MW_DBA.Del_SoundAdapter",
				"MW_DBA.Del_NetworkAdapter", "MW_DBA.Del_BIOS",
				"MW_DBA.Del_Monitor", "MW_DBA.Del_DMA", "MW_DBA.Del_IRQ",
				"MW_DBA.Del_Motherboard", "MW_DBA.Del_PowerSupply",
				"MW_DBA.Del_CacheMemory", "MW_DBA.Del_Battery",
				"MW_DBA.Del_Card", "MW_DBA.Del_DisketteDrive",
				"MW_DBA.Del_DiskDrive", "MW_DBA.Del_CDROMDrive",
				"MW_DBA.Del_LoginDetails", "MW_DBA.Del_CustomInformation" };

		for (int index = 0; index < procedues.length; index++) {
			try {
				// Each procedure gets its own statement, and the finally block closes it before
				// the next one is prepared. This call form does not depend on currentDatabaseType.
				cstmt = conn.prepareCall("{call " + procedues[index] + "(?)}");
				cstmt.clearParameters();
				cstmt.setLong(1, machineID);
				errorMsg = procedues[index] + " for " + machineID;

				reTryExecute(cstmt, errorMsg, TRIES, 3);
				// The time printed is measured from the start of the method, not per procedure. It
				// grows with each entry.
				if (this.TRACE) {
					tracePrint(procedues[index]
							+ " = "
							+ (System.currentTimeMillis() - startoftime));
				}
				
				if(SHOW_DELAPI_TIMES)
				{
					System.out.println(procedues[index]
					                    + " = "
					                    + (System.currentTimeMillis() - startoftime));
				}
			} catch (SQLException e) {

				connectEx(cstmt, "Could not delete workstation ", e);

			} finally {
				closeStatement(cstmt, "Exception:deleteworkstation("
						+ machineID + "," + status + ")");
			}
		}

		endoftime = System.currentTimeMillis();

		difference = (endoftime - startoftime);

		StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "ws deletetime : " + difference);
		
		if(SHOW_DELAPI_TIMES)
			System.out.println("ws delete time="+ difference);

	}

	/**
	 * Reads the lock table record of an object.
	 * 
	 * @param id
	 *            An id of the computer/user object.
	 * @exception DatabaseException
	 */
	public LockTableData getLockTableData(long id) throws DatabaseException {
		PreparedStatement statement = null;
		LockTableData tableData = null;
		String sql = "";
		sql = "select * from MW_DBA.locktable where id$ = ?";

		if (this.TRACE) {
			tracePrint("getLockTableData query:" + sql);
		}
		boolean connected = false;

		// This loop has no attempt limit: it ends only on success or on an error that
		// checkSQLState rejects, and every accepted error reconnects and starts over.
		while (!connected) {
			try {

				statement = conn.prepareStatement(sql);
				statement.setLong(1, id);

				reTryExecute(statement, sql, TRIES, 2);

				// reTryExecute leaves the query result in gResultSet. Only the first row is read,
				// and the method returns null when no row matches id.
				if (gResultSet.next()) {
					tableData = new LockTableData();

					tableData.id$ = gResultSet.getLong("id$");
					tableData.sequenceNo = gResultSet.getInt("sequenceNo");
					tableData.scanType = gResultSet.getInt("scanType");
					tableData.busyFlag = gResultSet.getByte("busyFlag");
					tableData.modificationTime = gResultSet
							.getLong("modificationTime");
					tableData.internalVersion = gResultSet
							.getInt("internalVersion");
				}

				connected = true;
			} catch (SQLException e) {
				tracePrint("Exception->while selecting str file seqno for machineID "
						+ id);
				if (!checkSQLState(e)) {
					throw new DatabaseException(e.getMessage(), e.getSQLState());
				}
			} finally {
				if (gResultSet != null) {
					try {
						gResultSet.close();
					} catch (SQLException er) {
						if (checkSQLState(er)) {
							throw new DatabaseException(er.getMessage(), er
									.getSQLState());
						}
					}

				}

				if (statement != null) {
					try {
						statement.close();

					} catch (SQLException er) {
						if (checkSQLState(er)) {

						} else {
							throw new DatabaseException(er.getMessage(), er
									.getSQLState());
						}
					}
				}
			}
			// reconnect before the next attempt
			if (!connected) {
				// Reconnects only after a failed attempt, and only after the statement and result
				// set of that attempt have been closed.
				createConnection();
			}
		}
		return tableData;
	}

	public void updateLockTable(long id, int busyFlag, long timeStamp,
			boolean newVersion, int scanType, int sequenceNo,
			int internalVersion) throws DatabaseException {
		PreparedStatement statement = null;
		String statement2 = null;
		boolean rec_exists = true;
		// The boolean result decides between update and insert for this id.
		rec_exists = executeSQL("Select id$ from MW_DBA.LockTable where id$="
				+ id);
		if (rec_exists) {
			// Update the busyFlag
			String sqlStatement = null;
			// With busyFlag 0 only the flag is reset, and the other fields keep their stored
			// values.
			if (busyFlag == 0) {
				sqlStatement = "update MW_DBA.LockTable set busyFlag = "
						+ Integer.toString(busyFlag) + " where id$=" + id;
			} else {
				sqlStatement = "update MW_DBA.LockTable set busyFlag = "
						+ Integer.toString(busyFlag) + ",modificationtime= "
						+ Long.toString(timeStamp) + ",scanType="
						+ Integer.toString(scanType) + ",sequenceNo="
						+ Integer.toString(sequenceNo) + ",internalVersion="
						+ Integer.toString(internalVersion) + " where id$=" + id;
			}
			statement2 = sqlStatement;
		} else {
			String insertParamStr = null;
			// The values are positional, so they must follow the column order of MW_DBA.LockTable.
			// A new row always gets busyFlag 1.
			insertParamStr = "insert into MW_DBA.LockTable values( "
					+ Long.toString(id) + ",1," + Long.toString(timeStamp)
					+ "," + Integer.toString(scanType) + ","
					+ Integer.toString(sequenceNo) + ","
					+ Integer.toString(internalVersion) + ")";
			statement2 = insertParamStr;
		}
		tracePrint("updateLockTable:" + statement2);
		executeUpdate(statement2);
	}


	/**
	 * This will insert/update the Lock Table record for an object.
	 * 
	 * @param id
	 *            An id of the computer/user object.
	 * @param busyFlag
	 *            To indicate whether the record is being stored by the Storer
	 *            or not.
	 * @param timeStamp
	 *            The modification time of the record.
	 * @param newVersion
	 *            Not used.
	 * @param scanType
	 *            Type of scan.
	 * @param sequenceNo
	 *            The file sequence number of the object.
	 * @param internalVersion
	 *            The internal version of the record.
	 * @param name
	 *            The name of the object.
	 * @exception DatabaseException
	 */
	public void updateLockTable(long id, int busyFlag, long timeStamp,
			boolean newVersion, int scanType, int sequenceNo,
			int internalVersion, String name) throws DatabaseException {
		PreparedStatement statement = null;
		String statement2 = null;
		PreparedStatement preStmntName = null;
		
		boolean rec_exists = true;
		rec_exists = executeSQL("Select id$ from MW_DBA.t$LockTable where id$="
				+ id);
		if (rec_exists) {
			String sqlStatement = null;
			// With busyFlag 0 this form leaves internalVersion unchanged. The other form also
			// writes internalVersion.
			if (busyFlag == 0) {
				// Update the busyFlag
				sqlStatement = "update MW_DBA.t$LockTable set busyFlag = 0,modificationtime= "
						+ timeStamp
						+ ",scanType="
						+ scanType
						+ ",sequenceNo="
						+ sequenceNo
						+ ",name=? where id$=" + id;
			} else
				sqlStatement = "update MW_DBA.t$LockTable set busyFlag = "
						+ Integer.toString(busyFlag) + ",modificationtime= "
						+ Long.toString(timeStamp) + ",scanType="
						+ Integer.toString(scanType) + ",sequenceNo="
						+ Integer.toString(sequenceNo) + ",internalVersion="
						+ Integer.toString(internalVersion)
						+ ",name=?" + " where id$=" + id;
			statement2 = sqlStatement;
		} else {
			String insertParamStr = null;
			String setName = "?";
			// The column list is explicit. A new row is always stored with busyFlag 1, whatever
			// busyFlag was passed.
			insertParamStr = "insert into MW_DBA.t$LockTable(id$,name,busyFlag,modificationTime,scanType,sequenceNo,internalVersion) "
					+ "values( "
					+ Long.toString(id)
					+ ","
					+ setName
					+ ",1,"
					+ Long.toString(timeStamp)
					+ ","
					+ Integer.toString(scanType)
					+ ","
					+ Integer.toString(sequenceNo)
					+ "," + Integer.toString(internalVersion) + ")";
			statement2 = insertParamStr;
		}
		
		if(TRACE)
			tracePrint("updateLockTable:" + statement2);
		
		// Update the LockTable
		try {
			// Every form of statement2 has exactly one placeholder, for name, so parameter 1
			// always binds the name.
			statement = conn.prepareStatement(statement2);
			statement.setString(1, name);
			reTryExecute(statement, statement2, TRIES, 1);
			if(TRACE)
				tracePrint((rec_exists ? "Updated" : "Inserted")
						+ " into LockTable ");
		}

		catch (SQLException e) {
			connectEx(statement, "while preparing itself!!", e);
		} finally {
			closeStatement(statement, statement2);
		}
		// store the typeless name
		try {
			String updateName = "update mw_dba.t$locktable set typelessname=? where id$="
					+ id;
			tracePrint(updateName);
			preStmntName = conn.prepareStatement(updateName);
			preStmntName.setString(1, getTypeLessDN(name));
			reTryExecute(preStmntName, updateName, TRIES, 1);
		}
		catch(SQLException e){
			connectEx(preStmntName, "while preparing update typeless name into locktable",e);
		}
		finally{
			closeStatement(preStmntName, "update mw_dba.t$locktable set typelessname=? where id$="
					+ id);
		}
	}
}
