package com.novell.zenworks.desktop.inventory.storer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.upgradeService.t$Class;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

public class DatabaseOperator {

	private Connection conn;
	private static int currentDatabaseType = 0;

	private boolean connectionExistsFlag = false;

	public ResultSet gResultSet;

	public static int TRIES = 10; // Default number of retries
	CallableStatement prod_csmnt = null;
	CallableStatement insprod_csmnt = null;
	PreparedStatement insprod_psmnt = null;
	Statement prod_stmt = null;
	long start_insdir_id = 0;
	public int howMany100Skips = 0;
	/**
	 * True only when test property "trace" is exactly "true". It is read once, when the object is
	 * built.
	 */
	public final boolean TRACE = (MainThread.testprops.get("trace") != null && (MainThread.testprops
			.get("trace").equals("true")));

	public void prepareProductProc() throws DatabaseException {
		try {
			prod_csmnt = conn.prepareCall("{Call mw_dba.c$Product(?,?,?,?,?,?,?)}");
			insprod_csmnt = conn.prepareCall("{call zenworks.zenpin.c$Addinstalledproduct(?,?,?)}");
			insprod_csmnt.registerOutParameter(1, java.sql.Types.BIGINT);
} catch (java.sql.SQLException sqle) {
	throw new DatabaseException(sqle.getMessage());
}
}

	/**
	 * Any failure reading the metadata counts as no batch support.
	 */
	public boolean supportsBatchUpdates() {
		try {
			return conn.getMetaData().supportsBatchUpdates();
		} catch (Exception ex) {
			return false;
		}
	}

	public String getInsProdOid() throws DatabaseException {
		try {
			t$Class cls = new t$Class(1, conn)
					.createt$Class("ZENworks.InstalledProduct");
			String oidstr = cls.getOidStr();
			tracePrint("OIDSTR="+oidstr);
			cls.close();
			return oidstr;
		} catch (SQLException sqle) {
			throw new DatabaseException(sqle.getMessage());
		}
	}

	public void addZenInstalledProduct(long fKWorkstation, long fKProduct, int internalVersion)
			throws DatabaseException {
		try {
			// The insert statement and the starting id are set up once, on the first call after
			// insprod_psmnt is null. The internalVersion of that first call fixes the id sequence,
			// and the OID is built into the statement text, so later calls reuse both.
			if (insprod_psmnt == null) {
				start_insdir_id = 0;
				howMany100Skips = 0;
				Statement st = conn.createStatement();
				ResultSet rs;
				String sql = "select zenworks.nextinstalledproductid("+internalVersion+") from dual";
				if (TRACE)
					tracePrint(sql);
				rs = st.executeQuery(sql);
				if (rs.next()) {
					start_insdir_id = rs.getLong(1);
				}
				rs.close();
				st.close();
				String oidstr = getInsProdOid();
				// The values follow the table's column order: 1 id, then the class OID as raw
				// bytes, then 2 workstation, then 3 product.
				insprod_psmnt = conn
						.prepareStatement("insert into zenworks.t$installedproduct values"
								+ "(?,hextoraw('"
								+ oidstr + "'),?,?)");
				insprod_psmnt.setLong(2, fKWorkstation);
			}
			// Ids that are multiples of 100 are never used: 200 becomes 201 and howMany100Skips
			// rises by one. Ids go up by exactly one per call, so every multiple of 100 reached is
			// caught here.
			if(start_insdir_id%100==0){
				start_insdir_id +=1;
				howMany100Skips ++;
			}
			if(TRACE)
				tracePrint("start_insdir_id "+start_insdir_id);
			insprod_psmnt.setLong(1, start_insdir_id++);
			insprod_psmnt.setLong(2, fKWorkstation);
			insprod_psmnt.setLong(3, fKProduct);
			insprod_psmnt.addBatch();
		} catch (SQLException se) {
			throw new DatabaseException(se.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long addInstalledProduct(long fkwks, long fkprod)
			throws DatabaseException {
		long prodid = -1;
		try {
			if (insprod_csmnt == null) {
				insprod_csmnt = conn
						.prepareCall("{call zenworks.zenpin.c$Addinstalledproduct(?,?,?)}");
				insprod_csmnt.registerOutParameter(1, java.sql.Types.BIGINT);
				tracePrint("{call zenworks.zenpin.c$Addinstalledproduct(?,?,?)}");
			}
			insprod_csmnt.setLong(2, fkwks);
			insprod_csmnt.setLong(3, fkprod);
			insprod_csmnt.executeUpdate();
			// Out parameter 1 holds the id$ that the procedure creates.
			prodid = insprod_csmnt.getLong(1);
			tracePrint("InstalledProduct.id$=" + prodid);
			return prodid;
		} catch (SQLException sqle) {
			checkSQLState(sqle);
			throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
					sqle.getMessage());
		} catch (Exception exc) {
			// A failure that is not a SQLException drops the callable, so the next call prepares
			// it again.
			insprod_csmnt = null;
			throw new DatabaseException(exc.getMessage());
		}
	}

	public boolean batchInsProdUpdate() throws DatabaseException {
		return batchUpdate(insprod_psmnt);
	}

	public void addProd(long ucsid, String ProductVendor,
			String ProductName, String ProductVersion,
			String ProductIdentifier, String ProductBasePath)
			throws DatabaseException {
		// Values are put straight into the call text, so quotes are doubled first. A null value
		// ends up as the text null inside quotes, not as SQL NULL.
		String callableString = "{Call mw_dba.c$ExtendedProduct("
				+ "p$ucsid=" + ucsid + ",p$ProductVendor='" + escapeQuotes(ProductVendor)
				+ "',p$ProductName='" + escapeQuotes(ProductName) + "',p$ProductVersion='"
				+ escapeQuotes(ProductVersion) + "',p$ProductIdentifier='" + escapeQuotes(ProductIdentifier)
				+ "',p$ProductBasePath='" + escapeQuotes(ProductBasePath) + "')}";
		try {
			prod_stmt.addBatch(callableString);
			System.out.println(callableString);
		} catch (Exception exc) {
			throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
					exc.getMessage());
		}
	}

	// Doubles single quotes so a value cannot end the SQL string literal
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public long addProduct(long ucsid, String ProductVendor,
			String ProductName, String ProductVersion,
			String ProductIdentifier, long productBaseDir)
			throws DatabaseException {
		long prodid = -1;
		try {
			if (prod_csmnt == null) {
				prepareProductProc();
			}
			// Out parameter 1 is registered again after clearParameters, before each execute.
			prod_csmnt.clearParameters();
			prod_csmnt.registerOutParameter(1, java.sql.Types.BIGINT);
			prod_csmnt.setString(2, ProductVendor);
			prod_csmnt.setString(3, ProductName);
			prod_csmnt.setString(4, ProductVersion);
			prod_csmnt.setString(5, ProductIdentifier);
			// Parameter 6 takes the base directory id, parameter 7 the ucsid.
			prod_csmnt.setLong(6, productBaseDir);
			prod_csmnt.setLong(7, ucsid);
			prod_csmnt.execute();
			prodid = prod_csmnt.getLong(1);
			return prodid;
		} catch (SQLException sqle) {
			System.out.println("state=" + sqle.getSQLState() + " error="
					+ sqle.getErrorCode());
			throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
					sqle.getMessage(), sqle.getSQLState(), sqle.getErrorCode());
		}
	}

	public boolean batchUpdate() throws DatabaseException {
		return batchUpdate(insprod_psmnt);
	}

	/**
	 * The batch passes when every count is -2 (success without a row count) or positive. A count
	 * of 0 or any other negative value fails it, and the labelled break stops at the first such
	 * entry. An empty result returns true.
	 */
	public boolean batchUpdate(Statement s) throws DatabaseException {
		boolean ret = true;
		try {
			batchupdate: {
				int[] len = s.executeBatch();
				if (TRACE)
					tracePrint("bachupdate ret = "
							+ ((len == null) ? "null" : len.length + ""));

				//Analyse the return values
				for (int i = 0; i < len.length; i++) {
					//successNoInfo(-2) or a positive count is fine, anything
					// else fails the batch
					if (len[i] == -2 || len[i] > 0)
						continue;
					else
						ret = false;
					break batchupdate;
				}

			}
		} catch (BatchUpdateException bue) {
			tracePrint("Exception during batch operation-> "
					+ bue.getMessage());
			ret = false;
			// A SQL failure is rethrown only when the connection is closed or checkSQLState
			// returns true. Otherwise the caller just gets false.
			connectionExistsFlag = !checkSQLState(bue);
			if (isClosed() || !connectionExistsFlag) {
				throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
						bue.getMessage(), bue.getSQLState(), bue.getErrorCode());
			}
		} catch (SQLException e) {
			tracePrint("Exception during batch operation-> "
					+ e.getMessage());
			ret = false;
			connectionExistsFlag = !checkSQLState(e);
			if (isClosed() || !connectionExistsFlag) {
				throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
						e.getMessage(), e.getSQLState(), e.getErrorCode());
			}
		} catch (Exception e1) {
			tracePrint("Exception during batch operation-> "
					+ e1.getMessage());
			tracePrint("Some unknown exception during batchupdate"
					+ e1.getMessage());
			ret = false;
		} finally {
			// perform cleanup on batchupdate failure
			if (!ret)
				closeInsProdStmt();
		}
		return ret;
	}

	public void createProductIndex() {

	}

	public void dropProductIndex() {
		// Only runs for database type 0; see DB_TYPE (sybase=0). IF EXISTS lets this run more than
		// once, and any failure is ignored.
		if (currentDatabaseType == 0) { // for Sybase
			String indexLocktable = "IF EXISTS(SELECT INDEX_NAME FROM SYSINDEX WHERE INDEX_NAME='i$Product$Vendor$Name$Version') THEN DROP INDEX i$Product$Vendor$Name$Version  END IF";
			String indexInstalledProducts = "IF EXISTS(SELECT INDEX_NAME FROM SYSINDEX WHERE INDEX_NAME='i$InstalledDirectory$Product$Directory') THEN DROP INDEX i$InstalledDirectory$Product$Directory END IF";
			try {
				executeUpdate(indexLocktable);
				executeUpdate(indexInstalledProducts);
				StorerServiceInit.tracer.out(ServerConstants.SUPPORT,"Dropping product index");
			} catch (DatabaseException dbe) {
				// do nothing
			}
		}

	}

	/**
	 * Each resource is looked up by its English text, so that text is the key.
	 */
	public static final String PROCESSING_DUP = StorerConstants.resource
			.getString("Processing for duplicate workstation entries :");
	public static final String DIRTY_WKS_LIST = StorerConstants.resource
			.getString("List of dirty workstations to be triggered for FULL scan");
	public static final String WKS_ENTRIES = StorerConstants.resource
			.getString("Workstation entries: ");
	public static final String NO_ENTRIES_FOUND = StorerConstants.resource
			.getString("No entries found ");
	public static final String LIST_COMPLETED = StorerConstants.resource
			.getString("List completed.");
	public static final String FULL_SCAN_MANUALLY = StorerConstants.resource
			.getString("Full scan to be manually initiated on ");
	public static final String ABOUT_TO_DEL_DUP = StorerConstants.resource
			.getString("About to Delete all duplicates of ");
	public static final String CON_PARAMS = StorerConstants.resource
			.getString("Connectivity parameters:");
	public static final String HINT = StorerConstants.resource
			.getString("Hint:");
	public static final String FUNCTIONS_AVAILABLE = StorerConstants.resource
			.getString("Functions available:");
	public static final String WKS_NAME_PATTERN = StorerConstants.resource
			.getString("Workstations based on  name(i,e dn.tree format) like pattern% or %pattern or %pattern%");
	public static final String LISTS = StorerConstants.resource
			.getString("Lists");
	public static final String REMOVES = StorerConstants.resource
			.getString("Removes");
	public static final String TRIG_FULL = StorerConstants.resource
			.getString("Triggers FULL Scan on ");
	public static final String IP_DB = StorerConstants.resource
			.getString("IP address of the database server");
	public static final String DB_TYPE = StorerConstants.resource
			.getString("Database type(sybase=0,oracle=1,ms-sql=2)");
	public static final String DB_SID = StorerConstants.resource
			.getString("Oracle instance sid(Eg: orcl for oracle)");
	public static final String DB_PORT = StorerConstants.resource
			.getString("Database port");
	public static final String DUP_WKS = StorerConstants.resource
			.getString("duplicate workstations");
	public static final String DIRTY_WKS = StorerConstants.resource
			.getString("dirty workstations");
	public static final String VERSION = StorerConstants.resource
			.getString("0 or 1401(for zfd3x workstations) and 1400 (for zfd4)");
	public static final String WKS_IN_FILE = StorerConstants.resource
			.getString("workstation names available in file");
	public static final String REDIRECT = StorerConstants.resource
			.getString("redirection file path");
	public static final String DUPREM_UTILITY = StorerConstants.resource
			.getString("Dupremove utility");

	/**
	 * These joined strings need their parts declared above them. The parts are not compile-time
	 * constants, so a reference before them would not compile.
	 */
	public static final String LISTS_DUP_WKS = LISTS + DUP_WKS;
	public static final String LISTS_WKS_NAME_PATTERN = LISTS
			+ WKS_NAME_PATTERN;
	public static final String REMOVES_DUP_WKS = REMOVES + DUP_WKS;
	public static final String REMOVES_WKS_NAME_PATTERN = REMOVES
			+ WKS_NAME_PATTERN;

	public static final String REMOVES_WKS_IN_FILE = REMOVES + WKS_IN_FILE;
	public static final String TRIG_FULL_WKS = TRIG_FULL + DIRTY_WKS;
	public static final String TRIG_FULL_WKS_IN_FILE = TRIG_FULL + WKS_IN_FILE;

	/**
	 * With noOption true, each duplicate name is deleted, and that removes every row carrying the
	 * name. Otherwise the names are only listed.
	 */
	public void processDuplicateWorkstations(boolean noOption)
			throws DatabaseException {
		PreparedStatement statement = null;

		Vector nameList = new Vector();
		String rname = null;
		// First Get all duplicate workstation entries based on typelessnames.

		try {

			System.out.println(PROCESSING_DUP + "(For typelessnames)");
			statement = conn
					.prepareStatement("select typelessname,count(typelessname) from mw_dba.t$locktable "
							+ "group by typelessname having count(typelessname) > 1");

			// Results come back through gResultSet, which reTryExecute fills.
			reTryExecute(statement, "Duplicate Workstation query ", TRIES, 2);

			ResultSet rset = gResultSet;
			int count = 0;
			nameList.removeAllElements();
			while (rset.next()) {
				count++;
				rname = rset.getString(1);
				tracePrint(count + ") " + rname + " ["
						+ rset.getInt(2) + "]");
				System.out.println(rname);

				nameList.addElement(rname);
			}

			if (count == 0) {
				System.out.println(NO_ENTRIES_FOUND);
			}
			rset.close();

			if (noOption) {
				for (int i = 0; i < nameList.size(); i++) {
					rname = (String) nameList.elementAt(i);
					deleteWorkstation(rname);
				}
			} // end of noOption

			System.out.println(LIST_COMPLETED);
		} catch (DatabaseException dbex) {
			tracePrint("Exception while Processing duplicate typelessname:"
					+ dbex.getMessage());
		} catch (SQLException sqlex) {
			connectEx(statement, "", sqlex);
		} finally {
			closeStatement(statement, "");
		}

		// now check for workstations not inserted with typename but just name
		nameList = new Vector();
		// The second pass does not catch DatabaseException, so failures here reach the caller.
		rname = null;
		try {
			System.out.println(PROCESSING_DUP);
			statement = conn
					.prepareStatement("select name,count(name) from mw_dba.locktable "
							+ "group by name having count(name) > 1");

			reTryExecute(statement, "Duplicate Workstation query ", TRIES, 2);

			ResultSet rset = gResultSet;
			int count = 0;
			nameList.removeAllElements();
			while (rset.next()) {
				count++;
				rname = rset.getString(1);
				tracePrint(count + ") " + rname + " ["
						+ rset.getInt(2) + "]");
				System.out.println(rname);
				nameList.addElement(rname);
			}
			if (count == 0) {
				System.out.println(NO_ENTRIES_FOUND);
			}
			rset.close();

			if (noOption) {
				for (int i = 0; i < nameList.size(); i++) {
					rname = (String) nameList.elementAt(i);
					deleteWorkstation(rname);
				}
			} // end of noOption

			System.out.println(LIST_COMPLETED);
		} catch (SQLException sqlex) {
			connectEx(statement, "", sqlex);
		} finally {
			closeStatement(statement, "");
		}

	}

	public void getWSListOnPattern(String pattern) throws DatabaseException {
		getWSListOnPattern(pattern, -1);
	}

	/**
	 * A null pattern matches a null name and binds no parameter. A pattern with % uses LIKE,
	 * anything else an exact match. iVersion > 0 filters on that version, 0 on a null version, and
	 * a negative value (-1 from the one-argument form) adds no filter. For example, "ws%" with
	 * 1400 gives "... name like ? and internalVersion = 1400".
	 */
	public void getWSListOnPattern(String pattern, int iVersion)
			throws DatabaseException {
		PreparedStatement statement = null;
		try {
			System.out.println(WKS_ENTRIES);
			String sqls = "select name from mw_dba.locktable where name ";
			if (pattern == null) {
                sqls += " is null ";
            }
			else if (pattern.indexOf("%") != -1) {
                sqls += " like ?";
            } else {
                sqls += " = ?";
            }
			if (iVersion > 0) {
                sqls += (" and internalVersion = " + iVersion);
            } else if (iVersion == 0) {
                sqls += (" and internalVersion is null");
            }
			
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT,sqls);
			
			statement = conn.prepareStatement(sqls);
			if (pattern != null) {
				statement.setString(1, pattern);
			}
			reTryExecute(statement, sqls, TRIES, 2);

			ResultSet rset = gResultSet;

			String rname;

			while (rset.next()) {
				rname = rset.getString(1);
				System.out.println(rname);
			}
			rset.close();
			System.out.println(LIST_COMPLETED);
		} catch (SQLException sqlex) {
			connectEx(statement, "", sqlex);
		} finally {
			closeStatement(statement, "");
		}

	}

	public void deleteWorkstation(String dupname) throws DatabaseException {
		
		deleteWorkstation(dupname, -1);
	}

	/**
	 * Works in two steps: it collects every matching id$ and deletes those through the Vector
	 * overload. Then the typeless delete runs even when nothing matched, and its errors are
	 * ignored.
	 */
	public void deleteWorkstation(String dupname, int iVersion) throws DatabaseException {
		PreparedStatement statement = null;
		// List of Workstations OIDs
		Vector deleteWssVector = new Vector();
		try {
			String sqls = "select id$ from mw_dba.locktable where name ";
			if (dupname == null) {
				sqls += " is null ";
			} else if (dupname.indexOf("%") != -1) {
				sqls += " like ?";
			} else {
				sqls += " = ?";
			}
			if (iVersion > 0) {
				sqls += " and internalVersion = " + iVersion;
			} else if (iVersion == 0) {
				sqls += " and internalVersion is null";
			}
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,"Query:"+sqls);
			statement = conn.prepareStatement(sqls);
			if (dupname != null) {
				statement.setString(1, dupname);
			}
			reTryExecute(statement, "Delete Workstation for " + dupname,
					TRIES, 2);

			ResultSet rset = gResultSet;

			long id;
			while (rset.next()) {
				id = rset.getLong(1);
				deleteWssVector.addElement(new Long(id));
			}
			rset.close();

			if (deleteWssVector.size() > 0) {
				System.out.println(ABOUT_TO_DEL_DUP + dupname);
				deleteWorkstation(deleteWssVector);
			} else {
				tracePrint("could not find the entry " + dupname);
			}
		} catch (SQLException sqlex) {
			connectEx(statement, "Could not delete workstation ", sqlex);
		} finally {
			closeStatement(statement, "");
		}

		// execute to delete typeless name too
		try {
			deleteTypeLessWorkstation(dupname, iVersion);
		} catch (DatabaseException dbe) {
			// do nothing
		}
	}

	/**
	 * Strips the type prefix from each dot-separated part. Dots are returned as tokens, so they
	 * stay in place: "CN=ws1.OU=sales.O=org" becomes "ws1.sales.org". Null or empty input gives
	 * "".
	 */
	private String getTypeLessDN(String name) {
		if (name == null || name.length() == 0 || name == "") {
            return "";
        }
		StringBuffer sb = null;
		String token = null;
		StringTokenizer st;
		int indexOfEQ = 0;
		sb = new StringBuffer();
		st = new StringTokenizer(name, ".", true);
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			if ((indexOfEQ = token.indexOf('=')) > -1) {
                sb.append(token.substring(indexOfEQ + 1));
            } else {
                sb.append(token);
            }
		}
		return sb.toString();
	}

	
}
