/*
 * Records servers, software packages, policies and the actions taken on them in a relational
 * database through static JDBC calls over one shared connection. init loads the driver, keeps the
 * URL and credentials, builds or upgrades the tables through createTables, and closes the
 * connection again; later data methods reopen it lazily through openConnection. openConnection
 * counts the caller into activeDBCalls, each data method takes that count back off in its finally
 * block, and closeConnection waits for the count to drain before it closes. On an SQLException the
 * data methods go through processCatch, which drops the shared connection and rethrows. Strings
 * are cut to column size by ensureValid before binding, and stored values are trimmed before
 * comparison so unchanged rows are not rewritten.
 */
package com.novell.application.zenworks.services.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every member is static and the constructor is private, so the class is used only through its
 * static methods.
 */
public final class ZFSDBLog
{
	private static final String ZERO_LENGTH_STRING = "";
	/**
	 * Each limit sets both the truncation length in ensureValid and the matching column size that
	 * createTables writes into its DDL; tables that already exist keep their sizes, because
	 * createTableIfNotExisting does not alter them.
	 */
	private static final int MAX_SERVERNAME_LEN = 60;
	private static final int MAX_SERVERDN_LEN = 512;
	private static final int MAX_OSNAME_LEN = 30;
	private static final int MAX_OSVERSION_LEN = 11;
	private static final int MAX_TREENAME_LEN = 512;
	private static final int MAX_IPADDRESS_LEN = 16;
	private static final int MAX_PACKAGENAME_LEN = 60;
	private static final int MAX_PACKAGEDESC_LEN = 255;
	private static final int MAX_PACKAGEVERSION_LEN = 10;
	private static final int MAX_POLICYDN_LEN = 512;
	private static final int MAX_POLICYPACKAGE_LEN = 512;
	private static final int MAX_POLICYCLASS_LEN = 33;
	private static final int MAX_DESCRIPTION_LEN = 255;
	private static final int MAX_GUID_LEN = 36;

	private static final int SLEEP_TIME = 100;
	private static final int MAX_TIME_TO_CLOSE = 15000;
	/**
	 * 15000 / 100 gives 150 polls of 100 ms, so closeConnection waits at most about 15 seconds for
	 * running calls before it closes anyway.
	 */
	private static final int MAX_CLOSE_DELAY_LOOPS = MAX_TIME_TO_CLOSE/SLEEP_TIME;
	
	// PACKAGE installation return codes
	public static final int RC_PACKAGE_SUCCESS = 0;
	public static final int RC_PACKAGE_FAILURE = 1;
	public static final int RC_PACKAGE_PARTIAL = 2;

	// PACKAGE action types
	public static final int AC_PACKAGE_INSTALL = 0;
	public static final int AC_PACKAGE_ROLLBACK = 1;
	
	/**
	 * One connection shared by all threads; openConnection, closeConnection, processCatch and
	 * setConnection replace it or set it to null.
	 */
	private static Connection con;
	/**
	 * Kept from init so openConnection can reconnect after the connection has been closed or
	 * dropped.
	 */
	private static String password;
	private static String url;
	private static String username;
	/**
	 * Number of callers between openConnection and their finally decrement; closeConnection polls
	 * it without locking, which is why it is volatile.
	 */
	private static volatile int activeDBCalls;
	/**
	 * True while closeConnection runs. Opening and closing synchronize on lock.
	 */
	private static boolean closing = false;
	/**
	 * Serializes creating a new connection against closeConnection; a caller that finds a close in
	 * progress blocks here until the close ends.
	 */
	private static final Object lock = new Object();
		
	private ZFSDBLog()	
	{
	}

	public static void init(String driver, String url, String username, String password)
		throws ClassNotFoundException, SQLException
	{
		// Nulls are rejected before anything changes, so a failed init keeps the earlier
		// connection and credentials.
		if (driver == null || url == null || username == null || password == null)
			throw new SQLException("Invalid null string during init()");
		
		// Any earlier connection is closed first, so the next open uses the new URL and
		// credentials.
		closeConnection();
		// Loading the driver class registers it, which lets DriverManager.getConnection in
		// openConnection find it.
		Class.forName(driver);
		ZFSDBLog.password = new String(password);
		ZFSDBLog.url = new String(url);
		ZFSDBLog.username = new String(username);
		try
		{
			openConnection();
		}
		finally
		{
			// Balances the count that openConnection added; createTables opens and counts on its
			// own.
			changeActiveDBCalls(-1);
		}
		createTables();
		// The connection is not kept after init; the next data call reopens it through
		// openConnection.
		closeConnection();
	}
	
	public static void setConnection(Connection c)
		throws SQLException
	{
		// Installs c only when no open connection exists, and checks again under lock so a
		// connection opened concurrently is not overwritten. The supplied connection is not
		// counted in activeDBCalls.
		if (con == null || con.isClosed())
		{
			synchronized (lock)
			{
				if (con == null || con.isClosed())
					con = c;
			}
		}			
	}
		
	// addComponentAction
	public static void addComponentAction(int packageActionID, String name, String description, int code, int actionCode)
		throws SQLException
	{
		// Inputs are truncated before the connection is touched, so over-long strings never reach
		// the database.
		String validDescription = ensureValid(description, MAX_DESCRIPTION_LEN);
		String validName = ensureValid(name, MAX_PACKAGENAME_LEN);
		
		try
		{
			openConnection();
			// CREATIONDATE is taken from the database clock rather than the JVM's.
			PreparedStatement stmt = con.prepareStatement("INSERT INTO SOFTWARECOMPONENTACTION"
				+ " (PACKAGEACTIONID, NAME, CREATIONDATE, DESCRIPTION, CODE, ACTIONCODE) VALUES (?, ?, CURRENT TIMESTAMP, ?, ?, ?)");
			stmt.setInt(1, packageActionID);
			stmt.setString(2, validName);
			stmt.setString(3, validDescription);
			stmt.setInt(4, code);
			stmt.setInt(5, actionCode);
			stmt.executeUpdate();
			stmt.close();
		}
		catch (SQLException e)
		{
			// processCatch closes the shared connection and rethrows, so after a failed insert the
			// next caller reconnects.
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}
	
	// addPackage
	public static void addPackage(String packageGUID, String packageName, String packageDesc, String packageVersion, int buildDate)
		throws SQLException
	{
		// Inserts the package keyed by its GUID, or rewrites the stored row when its name,
		// description, version or build date differs; an identical row is left as it is.
		String originalPackageName;
		String originalPackageDesc;
		String originalPackageVersion;
		int originalBuildDate;
		String validPackageGUID = ensureValid(packageGUID, MAX_GUID_LEN);
		String validPackageName = ensureValid(packageName, MAX_PACKAGENAME_LEN);
		String validPackageDesc = ensureValid(packageDesc, MAX_PACKAGEDESC_LEN);
		String validPackageVersion = ensureValid(packageVersion, MAX_PACKAGEVERSION_LEN);
		
		try
		{
			openConnection();
			PreparedStatement stmt = con.prepareStatement("SELECT PACKAGENAME, PACKAGEDESC, PACKAGEVERSION, BUILDDATE FROM PACKAGES WHERE PACKAGEGUID = ?");
			stmt.setString(1, validPackageGUID);
			ResultSet rs = stmt.executeQuery();
			
			if (rs.next())
			{
				// Check if update is needed.
				originalPackageName = getTrimmedResultSet(rs, "PACKAGENAME");
				originalPackageDesc = getTrimmedResultSet(rs, "PACKAGEDESC");
				originalPackageVersion = getTrimmedResultSet(rs, "PACKAGEVERSION");
				originalBuildDate = rs.getInt("BUILDDATE");
				
				// Stored CHAR values come back space-padded; they are trimmed, so a stored version
				// v1 padded to ten characters still matches the input v1 and no update runs.
				if (originalPackageVersion.compareTo(validPackageVersion) != 0 || 
					 originalBuildDate != buildDate ||
					 originalPackageDesc.compareTo(validPackageDesc) != 0 ||
					 originalPackageName.compareTo(validPackageName) != 0)
				{
					PreparedStatement update = con.prepareStatement("UPDATE PACKAGES SET PACKAGENAME = ?, PACKAGEDESC = ?, PACKAGEVERSION = ?, BUILDDATE = ? WHERE PACKAGEGUID = ?");
					update.setString(1, validPackageName);
					update.setString(2, validPackageDesc);
					update.setString(3, validPackageVersion);
					update.setInt(4, buildDate);
					update.setString(5, validPackageGUID);
					update.executeUpdate();
					update.close();
				}
			}
			else
			{
				// Doesn't exist in database.
				
				PreparedStatement insert = con.prepareStatement("INSERT INTO PACKAGES VALUES (?, ?, ?, ?, ?)");
				// This positional insert relies on the PACKAGES column order in createTables:
				// GUID, name, description, version, build date.
				insert.setString(1, validPackageGUID);
				insert.setString(2, validPackageName);
				insert.setString(3, validPackageDesc);
				insert.setString(4, validPackageVersion);
				insert.setInt(5, buildDate);
				insert.executeUpdate();
				insert.close();
			}
			stmt.close();
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}
	
	// addPackageAction
	public static int addPackageAction(String packageGUID, int serverID, String description, int code, int actionCode, int startedPackageActionID)
		throws SQLException
	  {
		  
		// Returns the id that ties the actions of one run together. A non-zero
		// startedPackageActionID is stored in the new row and returned unchanged. Zero makes the
		// method look up and return the id the database generated for the new row. For example, a
		// first call with 0 might return 42, and later calls passing 42 store rows pointing at
		// that first action and return 42 again. If the lookup finds nothing, 0 is returned.
		int row=startedPackageActionID;
		String validPackageGUID = ensureValid(packageGUID, MAX_GUID_LEN);
		String validDescription = ensureValid(description, MAX_DESCRIPTION_LEN);
		
		try
		{
		  openConnection();
		  Statement stmt = con.createStatement();
		  // The database time is read once, so the same value is written into CREATIONDATE and
		  // then used to find the inserted row again.
		  ResultSet rs = stmt.executeQuery("SELECT CURRENT TIMESTAMP");
		  rs.next();
		  Timestamp currentDBTime = rs.getTimestamp(1);
		  PreparedStatement insert = con.prepareStatement("INSERT INTO PACKAGEACTION (PACKAGEGUID, SERVERID, CREATIONDATE, DESCRIPTION, CODE, ACTIONCODE, STARTEDPACKAGEACTIONID) VALUES (?, ?, ?, ?, ?, ?, ?)");
		  insert.setString(1, validPackageGUID);
		  insert.setInt(2, serverID);
		  insert.setTimestamp(3, currentDBTime);
		  insert.setString(4, validDescription);
		  insert.setInt(5, code);
		  insert.setInt(6, actionCode);
		  insert.setInt(7, row);
		  insert.executeUpdate();
		  insert.close();
			
			// The generated id is found by matching GUID, server and that exact timestamp; only
			// the first matching row is read.
			if (row==0) {
			  PreparedStatement select = con.prepareStatement("SELECT PACKAGEACTIONID FROM PACKAGEACTION WHERE PACKAGEGUID = ? AND SERVERID = ? AND CREATIONDATE = ?");
			  select.setString(1, validPackageGUID);
			  select.setInt(2, serverID);
			  select.setTimestamp(3, currentDBTime);
			  rs = select.executeQuery();
			  if (rs.next()) {
				row = rs.getInt(1);
			  }
			  select.close();
			}
			stmt.close();
			
			
			
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
		return row;
	}
	
	// addPolicy
	public static void addPolicy(String policyDN, String policyPackage, String policyClass, String treeName)
		throws SQLException
	{
		// Makes sure a POLICIES row exists for the DN within the tree. An existing row has its
		// package and class rewritten only when one of them differs; a missing row gets a new id
		// chosen by probing.
		String originalPolicyPackage;
		String originalPolicyClass;
		String validPolicyDN = ensureValid(policyDN, MAX_POLICYDN_LEN);
		String validPolicyPackage = ensureValid(policyPackage, MAX_POLICYPACKAGE_LEN);
		String validPolicyClass = ensureValid(policyClass, MAX_POLICYCLASS_LEN);
		String validTreeName = ensureValid(treeName, MAX_TREENAME_LEN);
		int policyID;
		boolean isAdded;

		try
		{
			openConnection();
			Statement stmt = con.createStatement();
			PreparedStatement select = con.prepareStatement("SELECT POLICYID, POLICYPACKAGE, POLICYCLASS FROM POLICIES WHERE POLICYDN = ? AND POLICYTREENAME = ?");
			select.setString(1, validPolicyDN);
			select.setString(2, validTreeName);
			ResultSet rs = select.executeQuery();

			// POLICYID is read only when an update is needed, because the update is keyed by id.
			if (rs.next())
			{
				originalPolicyPackage = getTrimmedResultSet(rs, "POLICYPACKAGE");
				originalPolicyClass = getTrimmedResultSet(rs, "POLICYCLASS");
				
				if (originalPolicyClass.compareTo(validPolicyClass) != 0 ||
					 originalPolicyPackage.compareTo(validPolicyPackage) != 0)
				{
					// Policy exists in DB, but isn't (quite) the same.
					policyID = rs.getInt("POLICYID");
					
					PreparedStatement update = con.prepareStatement("UPDATE POLICIES SET POLICYPACKAGE = ?, POLICYCLASS = ? WHERE POLICYID = ?");
					update.setString(1, validPolicyPackage);
					update.setString(2, validPolicyClass);
					update.setInt(3, policyID);
					update.executeUpdate();
					update.close();
				}
			}
			else
			{
				// Doesn't exist
				// We need to generate a new and unique policy ID.
				policyID = validTreeName.hashCode() + validPolicyDN.hashCode(); // TODO: Will a unique ID always be generated?
				isAdded = false;
				
				// The first candidate id is the sum of the two hash codes, which wraps on int
				// overflow and can be negative. The loop steps upward until an insert succeeds:
				// with a start of 1000 where 1000 and 1001 are taken, the select finds a row twice
				// and the policy is stored as 1002.
				do
				{
					rs = stmt.executeQuery(new StringBuffer("SELECT POLICYID FROM POLICIES WHERE POLICYID = ")
						.append(policyID)
						.toString());

					if (!rs.next())
					{
						try
						{
							PreparedStatement insert = con.prepareStatement("INSERT INTO POLICIES VALUES (?, ?, ?, ?, ?)");
							insert.setInt(1, policyID);
							insert.setString(2, validPolicyDN);
							insert.setString(3, validPolicyPackage);
							insert.setString(4, validPolicyClass);
							insert.setString(5, validTreeName);
							insert.executeUpdate();
							insert.close();
							// 	Success!
							isAdded = true;
						}
						catch (SQLException e)
						{
							// An insert that fails with SQL state S1000 is handled like a taken id
							// and the next id is tried; any other state leaves the loop and goes
							// to processCatch.
							if (e.getSQLState().compareTo("S1000") != 0)
							{
								throw e;
							}	
							policyID++;  // Try again
						}
					}
					else
					{
						policyID++;  // Try again
					}
				} while (!isAdded);
			}
			select.close();
			stmt.close();
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}

	/**
	 * Returns the stored id for the DN and tree. A missing policy raises Not found inside the try,
	 * so it goes through processCatch like a database error and closes the shared connection
	 * before it reaches the caller.
	 */
	public static int getPolicyID(String policyDN, String treeName)
		throws SQLException
	{
		ResultSet rs;
		String validPolicyDN = ensureValid(policyDN, MAX_POLICYDN_LEN);
		String validTreeName = ensureValid(treeName, MAX_TREENAME_LEN);
		int policyID = 0;
		
		try
		{
			openConnection();
			PreparedStatement stmt = con.prepareStatement("SELECT POLICYID FROM POLICIES WHERE POLICYDN = ? AND POLICYTREENAME = ?");
			stmt.setString(1, validPolicyDN);
			stmt.setString(2, validTreeName);
			rs = stmt.executeQuery();
				
			if (!rs.next())
			{
				// policy is not in database
				throw new SQLException("Not found");
			}
			
			policyID = rs.getInt("POLICYID");
			stmt.close();
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
		return policyID;
	}
	
	// addPolicyAction
	public static void addPolicyAction(int policyID, int serverID, String description, int code, int actionCode)
		throws SQLException
	{
		// POLICYACTION declares foreign keys to POLICIES and SERVERS, so both ids are expected to
		// exist already; the creation date is the database's current timestamp.
		String validDescription = ensureValid(description, MAX_DESCRIPTION_LEN);
		
		try
		{
			openConnection();
			PreparedStatement stmt = con.prepareStatement("INSERT INTO POLICYACTION (POLICYID, SERVERID, CREATIONDATE, DESCRIPTION, CODE, ACTIONCODE) VALUES (?, ?, CURRENT TIMESTAMP, ?, ?, ?)");
			stmt.setInt(1, policyID);
			stmt.setInt(2, serverID);
			stmt.setString(3, validDescription);
			stmt.setInt(4, code);
			stmt.setInt(5, actionCode);
			stmt.executeUpdate();
			stmt.close();
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}
	
	// addServer
	public static int addServer(String serverName, String serverDN, String OSName, String OSVersion, String treeName, String IPAddresses[])
		throws SQLException
	{
		// Makes sure the server row exists, keyed by DN and tree, then makes its SERVERIP rows
		// match IPAddresses, and returns the server id whether it was found or created. A null
		// IPAddresses array throws NullPointerException, which is not an SQLException and skips
		// processCatch. An empty array deletes every stored address for the server.
		int serverID = 0;
		ResultSet rs;
		String originalServerName;
		String originalOSName;
		String originalOSVersion;
		String originalIPAddress;
		String compareIPAddress = new String("");
		boolean isAdded;
		boolean foundIPAddress;
		String validServerName = ensureValid(serverName, MAX_SERVERNAME_LEN);
		String validServerDN = ensureValid(serverDN, MAX_SERVERDN_LEN);
		String validOSName = ensureValid(OSName, MAX_OSNAME_LEN);
		String validOSVersion = ensureValid(OSVersion, MAX_OSVERSION_LEN);
		String validTreeName = ensureValid(treeName, MAX_TREENAME_LEN);
		
		try
		{
			openConnection();
			Statement stmt = con.createStatement();
			PreparedStatement select = con.prepareStatement("SELECT SERVERID, SERVERNAME, OSNAME, OSVERSION FROM SERVERS WHERE SERVERDN = ? AND TREENAME = ?");
			select.setString(1, validServerDN);
			select.setString(2, validTreeName);
			rs = select.executeQuery();
			
			// An existing server keeps its id; only name, OS name and OS version are rewritten,
			// and only when one of them differs.
			if (rs.next())
			{
				// Does exist in database - update
				originalServerName = getTrimmedResultSet(rs, "SERVERNAME");
				originalOSName = getTrimmedResultSet(rs, "OSNAME");		
				originalOSVersion = getTrimmedResultSet(rs, "OSVERSION");
				
				// Note: if all match, then we don't have to do anything.
				serverID = rs.getInt("SERVERID");			

				if (originalOSVersion.compareTo(validOSVersion) != 0 ||
					 originalServerName.compareTo(validServerName) != 0 ||
					 originalOSName.compareTo(validOSName) != 0)   
				{
					// At least one of these has changed so update database.
					PreparedStatement update = con.prepareStatement("UPDATE SERVERS SET SERVERNAME = ?, OSNAME = ?, OSVERSION = ? WHERE SERVERID = ?");
					update.setString(1, validServerName);
					update.setString(2, validOSName);
					update.setString(3, validOSVersion);
					update.setInt(4, serverID);
					update.executeUpdate();
					update.close();
				}
			}
			else
			{
				// Doesn't exist
				// We need to generate a new and unique serverID
				serverID = validTreeName.hashCode() + validServerDN.hashCode(); // TODO: Will a unique ID always be generated?
				isAdded = false;
				
				// Uses the same probing as addPolicy: the hash sum of tree and DN is the first
				// candidate, and the id rises by one after each taken id or each S1000 insert
				// failure.
				do
				{
					rs = stmt.executeQuery(new StringBuffer("SELECT SERVERID FROM SERVERS WHERE SERVERID = ")
						.append(serverID)
						.toString());

					if (!rs.next())
					{
						try
						{
							PreparedStatement insert = con.prepareStatement("INSERT INTO SERVERS VALUES (?, ?, ?, ?, ?, ?, ?)");
							insert.setInt(1, serverID);
							insert.setString(2, validServerName);
							insert.setString(3, validServerDN);
							// REVERSEDN holds the DN parts in reverse order; the update path does
							// not touch it, since the DN is the lookup key and cannot change
							// there.
							insert.setString(4, reverseDN(validServerDN));
							insert.setString(5, validOSName);
							insert.setString(6, validOSVersion);
							insert.setString(7, validTreeName);
							insert.executeUpdate();
							insert.close();
							// 	Success!
							isAdded = true;
						}
						catch (SQLException e)
						{
							if (e.getSQLState().compareTo("S1000") != 0)
							{
								throw e;
							}	
							serverID++;  // Try again
						}
					}
					else
					{
						serverID++;  // Try again
					}
				} while (!isAdded);	
			}
			
			// Addresses are truncated to 16 characters like other inputs; the vector becomes the
			// list still to insert once the matching stored rows have been crossed off.
			Vector currentIPAddresses = new Vector(IPAddresses.length);
			
			for (int index = 0; index < IPAddresses.length; index++)
			{
				String validIPAddress = ensureValid(IPAddresses[index], MAX_IPADDRESS_LEN);
				currentIPAddresses.addElement(validIPAddress);
			}
			
			// Now delete IP addresses in DB which don't appear in currentIPAddresses
			rs = stmt.executeQuery(new StringBuffer("SELECT IPADDRESS FROM SERVERIP WHERE SERVERID = ")
				.append(serverID)
				.toString());
			
			// Each stored address found in the vector is removed from it so that it is not
			// inserted again; an address not found is deleted. Duplicates count one by one: input
			// a, a against one stored a removes one a from the vector and later inserts the other,
			// which leaves two rows for a.
			while (rs.next())
			{
				originalIPAddress = getTrimmedResultSet(rs, "IPADDRESS");
				Enumeration enumeration = currentIPAddresses.elements();	
				foundIPAddress = false;
			
				while (enumeration.hasMoreElements())
				{
					compareIPAddress = (String)enumeration.nextElement();
					if (compareIPAddress.compareTo(originalIPAddress) == 0)
					{
						// Found it!
						foundIPAddress = true;
						break;	
					}
				}
				
				if (foundIPAddress)
				{
					// We want this IP address on this server in the database.
					currentIPAddresses.removeElement(compareIPAddress);
				}
				else
				{
					// Don't want IP address on this server in database.
					PreparedStatement delete = con.prepareStatement("DELETE FROM SERVERIP WHERE SERVERID = ? AND IPADDRESS = ?");
					delete.setInt(1, serverID);
					delete.setString(2, originalIPAddress);
					delete.executeUpdate();
					delete.close();
				}						
			}
		
			Enumeration enumeration = currentIPAddresses.elements();
			
			// One prepared insert is reused for each address left over; nothing is inserted when
			// the vector is empty.
			PreparedStatement insertIP = con.prepareStatement("INSERT INTO SERVERIP (SERVERID, IPADDRESS) VALUES (?, ?)");
			while (enumeration.hasMoreElements())
			{
				insertIP.setInt(1, serverID);
				insertIP.setString(2, (String)enumeration.nextElement());
				insertIP.executeUpdate();
			}
			insertIP.close();
			select.close();
			stmt.close();
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
		
		return serverID;	
	}

	/**
	 * Treats the SQL states S0001 and 52010 as the table already existing; the table-creation code
	 * ignores those and rethrows any other failure.
	 */
	private static boolean alreadyExistsError(SQLException e)
	{
		boolean returnValue = false;
		String xopenSQL = e.getSQLState();

		if (xopenSQL.compareTo("S0001") == 0 ||
			 xopenSQL.compareTo("52010") == 0)
		{
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * Marks a close as in progress so enterCall stops counting new callers, waits until running
	 * calls finish or the poll limit runs out, then closes the connection and sets it to null.
	 * Holding lock the whole time keeps openConnection from creating a connection in the middle of
	 * a close. The count and the flag are reset afterwards even when there was no connection.
	 */
	public static void closeConnection()
		throws SQLException
	{
		synchronized (lock)
		{
			// The flag is set under the class monitor, the same one enterCall uses, so no caller
			// can be counted between enterCall's flag check and its increment.
			synchronized (ZFSDBLog.class)
			{
				closing = true;
			}
	
			if (con != null)
			{
				// The loop ends early once the count reaches zero; after 150 polls the connection
				// is closed even if calls are still running.
				for (int looped = 0; looped < MAX_CLOSE_DELAY_LOOPS && activeDBCalls != 0; looped++)
				{
					try
					{
						Thread.sleep(SLEEP_TIME);
					}
					catch (InterruptedException e)
					{
						// Keeps the interrupt for the caller and stops waiting.
						Thread.currentThread().interrupt();
						break;
					}
				}
			
				try
				{
					con.close();
				}
				catch (SQLException e)
				{
					// A broken socket to the database is not treated as a close failure.
					if (e.getMessage().indexOf("java.net.SocketException: Bad file number") == -1)
					{
						throw e;
					}
				}
				finally
				{
					con = null;
				}
			}
			// The next openConnection therefore starts counting from zero.
			activeDBCalls = 0;
			closing = false;
		}
	}
	
	/**
	 * Counts the caller in unless a close is in progress; returns whether it was counted.
	 */
	private static synchronized boolean enterCall()
	{
		if (closing)
		{
			return false;
		}
		activeDBCalls++;
		return true;
	}

	/**
	 * Called with -1 in each finally block and with +1 when openConnection creates a connection;
	 * it shares the class monitor with enterCall.
	 */
	private static synchronized void changeActiveDBCalls(int delta)
	{
		activeDBCalls += delta;
	}

	/**
	 * Maps null to the empty string, so later length checks, trim and compareTo never see null.
	 */
	private static String convertNullToZeroLength(String check)
	{
		if (check == null)
		{
			return ZERO_LENGTH_STRING;
		}			
		return check;
	}

	/**
	 * Runs CREATE TABLE name (parameters) and swallows only the already-exists error, so on an
	 * existing table it does nothing and never changes that table's columns.
	 */
	private static void createTableIfNotExisting(String name, String parameters)
		throws SQLException
	{
		Statement stmt = con.createStatement();
		try
		{
			stmt.executeUpdate(new StringBuffer("CREATE TABLE ")
				.append(name)
				.append(" (")
				.append(parameters)
				.append(")")
				.toString());
		}
		catch (SQLException e)
		{
			if (!alreadyExistsError(e))
			{
				throw e;
			}
		}
	}

	/**
	 * Detects the old layout by trying to create SOFTWARECOMPONENTACTION. Success means that table
	 * was missing, so the probe table, PACKAGEACTION and PACKAGES are dropped and rebuilt with the
	 * current columns. An already-exists error marks the current layout. After that each table is
	 * created if it is absent.
	 */
	public static void createTables()
		throws SQLException
	{
		boolean post1_0DB = false;
		
		try
		{
			openConnection();
			Statement stmt = con.createStatement();
			
			// If SOFTWARECOMPONENTACTION can still be created, the database has the old layout.
			try
			{
				stmt.executeUpdate("CREATE TABLE SOFTWARECOMPONENTACTION (TEST INTEGER)");
			}
			catch (SQLException e)
			{
				if (!alreadyExistsError(e))
				{
					throw e;
				}
				post1_0DB = true;
			}
			
			if (!post1_0DB)
			{
				// Delete old tables
				try
				{
					// Each drop ignores its own failure, so a missing table does not stop the
					// other drops.
					stmt.executeUpdate("DROP TABLE SOFTWARECOMPONENTACTION");
				}
				catch (SQLException e)
				{ /* Don't care */ }

				try
				{
					stmt.executeUpdate("DROP TABLE PACKAGEACTION");
				}
				catch (SQLException e)
				{ /* Don't care */ }
				
				try
				{
					stmt.executeUpdate("DROP TABLE PACKAGES");
				}
				catch (SQLException e)
				{ /* Don't care */ }
				
				// closeConnection resets the count to zero and openConnection counts this call
				// again, so the finally decrement stays balanced.
				closeConnection();
				openConnection();
			}
			
			// Order matters: SERVERS comes before SERVERIP and the action tables, PACKAGES and
			// POLICIES come before their action tables, and PACKAGEACTION comes before
			// SOFTWARECOMPONENTACTION, matching the REFERENCES clauses.
			createTableIfNotExisting("SERVERS", new StringBuffer("SERVERID INTEGER NOT NULL, SERVERNAME VARCHAR(").append(MAX_SERVERNAME_LEN).append(") not null, SERVERDN VARCHAR(").append(MAX_SERVERDN_LEN).append("), REVERSEDN VARCHAR(").append(MAX_SERVERDN_LEN).append(") not null, OSNAME VARCHAR(").append(MAX_OSNAME_LEN).append("), OSVERSION CHAR(").append(MAX_OSVERSION_LEN).append("), TREENAME VARCHAR(").append(MAX_TREENAME_LEN).append("), PRIMARY KEY(SERVERID)").toString());
			createTableIfNotExisting("SERVERIP", new StringBuffer("SERVERIPKEY INTEGER NOT NULL DEFAULT AUTOINCREMENT, SERVERID INTEGER NOT NULL, IPADDRESS VARCHAR(").append(MAX_IPADDRESS_LEN).append(") NOT NULL, FOREIGN KEY(SERVERID) REFERENCES SERVERS, PRIMARY KEY (SERVERIPKEY)").toString());
			createTableIfNotExisting("PACKAGES", new StringBuffer("PACKAGEGUID CHAR(").append(MAX_GUID_LEN).append(") NOT NULL, PACKAGENAME CHAR(").append(MAX_PACKAGENAME_LEN).append("), PACKAGEDESC CHAR(").append(MAX_PACKAGEDESC_LEN).append("), PACKAGEVERSION CHAR(").append(MAX_PACKAGEVERSION_LEN).append("),  BUILDDATE INTEGER, PRIMARY KEY (PACKAGEGUID)").toString());
			createTableIfNotExisting("POLICIES", new StringBuffer("POLICYID INTEGER NOT NULL, POLICYDN VARCHAR(").append(MAX_POLICYDN_LEN).append("), POLICYPACKAGE VARCHAR(").append(MAX_POLICYPACKAGE_LEN).append("), POLICYCLASS VARCHAR(").append(MAX_POLICYCLASS_LEN).append("), POLICYTREENAME VARCHAR(").append(MAX_TREENAME_LEN).append("), PRIMARY KEY (POLICYID)").toString());
			// STARTEDPACKAGEACTIONID defaults to 0, the value addPackageAction treats as the start
			// of a new run.
			createTableIfNotExisting("PACKAGEACTION", new StringBuffer("PACKAGEACTIONID INTEGER NOT NULL DEFAULT AUTOINCREMENT, PACKAGEGUID CHAR(").append(MAX_GUID_LEN).append(") NOT NULL, SERVERID INTEGER NOT NULL, CREATIONDATE TIMESTAMP, DESCRIPTION VARCHAR(").append(MAX_DESCRIPTION_LEN).append("), CODE INTEGER, ACTIONCODE INTEGER, STARTEDPACKAGEACTIONID INTEGER DEFAULT 0,FOREIGN KEY(PACKAGEGUID) REFERENCES PACKAGES, FOREIGN KEY(SERVERID) REFERENCES SERVERS").append(", PRIMARY KEY(PACKAGEACTIONID)").toString());
			createTableIfNotExisting("POLICYACTION", new StringBuffer("POLICYACTIONKEY INTEGER NOT NULL DEFAULT AUTOINCREMENT, POLICYID INTEGER NOT NULL, SERVERID INTEGER NOT NULL, CREATIONDATE TIMESTAMP, DESCRIPTION VARCHAR(").append(MAX_DESCRIPTION_LEN).append("), CODE INTEGER, ACTIONCODE INTEGER, FOREIGN KEY(POLICYID) REFERENCES POLICIES, FOREIGN KEY(SERVERID) REFERENCES SERVERS, PRIMARY KEY (POLICYACTIONKEY)").toString());
			createTableIfNotExisting("SOFTWARECOMPONENTACTION", new StringBuffer("SOFTWARECOMPONENTACTIONKEY INTEGER NOT NULL DEFAULT AUTOINCREMENT, PACKAGEACTIONID INTEGER NOT NULL, NAME CHAR(").append(MAX_PACKAGENAME_LEN).append(") NOT NULL, CREATIONDATE TIMESTAMP, DESCRIPTION VARCHAR(").append(MAX_DESCRIPTION_LEN).append("), CODE INTEGER, ACTIONCODE INTEGER, FOREIGN KEY(PACKAGEACTIONID) REFERENCES PACKAGEACTION, PRIMARY KEY (SOFTWARECOMPONENTACTIONKEY)").toString());
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}

	/**
	 * Package actions are pruned first; if that call throws, the policy actions are not pruned.
	 */
	public static void deleteOldActions(Timestamp cutOffDate)
		throws SQLException
	{
		deleteOldPackageActions(cutOffDate);
		deleteOldPolicyActions(cutOffDate);	
	}
	
	/**
	 * Deletes action rows created at or before cutOffDate. The connection is closed and reopened
	 * first, which waits for other running calls just as closeConnection does.
	 */
	public static void deleteOldPackageActions(Timestamp cutOffDate)
		throws SQLException
	{
		try
		{
			closeConnection();
			openConnection();
			Statement stmt = con.createStatement();
			// Component actions are deleted first because they reference PACKAGEACTION rows. The
			// cutoff is embedded as a quoted literal in the yyyy-mm-dd hh:mm:ss.fffffffff form
			// that Timestamp.toString produces.
			stmt.executeUpdate(new StringBuffer("DELETE SOFTWARECOMPONENTACTION WHERE CREATIONDATE <= '")
				.append(cutOffDate)
				.append("'")
				.toString());

			stmt.executeUpdate(new StringBuffer("DELETE PACKAGEACTION WHERE CREATIONDATE <= '")
				.append(cutOffDate)
				.append("'")
				.toString());
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}

	public static void deleteOldPolicyActions(Timestamp cutOffDate)
		throws SQLException
	{
		try
		{
			closeConnection();
			openConnection();
			Statement stmt = con.createStatement();
			// Uses the same inclusive cutoff and Timestamp.toString literal as
			// deleteOldPackageActions.
			stmt.executeUpdate(new StringBuffer("DELETE POLICYACTION WHERE CREATIONDATE <= '")
				.append(cutOffDate)
				.append("'")
				.toString());
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}	
	
	/**
	 * Drops tables that reference others before the tables they reference. The first failing drop,
	 * for example on an absent table, skips the remaining drops and goes through processCatch.
	 */
	public static void deleteTables()
		throws SQLException
	{
		try
		{
			openConnection();
			Statement stmt = con.createStatement();
			stmt.executeUpdate("DROP TABLE SOFTWARECOMPONENTACTION");
			stmt.executeUpdate("DROP TABLE POLICYACTION");
			stmt.executeUpdate("DROP TABLE PACKAGEACTION");
			stmt.executeUpdate("DROP TABLE SERVERIP");
			stmt.executeUpdate("DROP TABLE POLICIES");
			stmt.executeUpdate("DROP TABLE PACKAGES");
			stmt.executeUpdate("DROP TABLE SERVERS");
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}
	
	/**
	 * Truncates before trimming, so the result never exceeds maxLength: with maxLength 5, the
	 * input two spaces, abc, two spaces is first cut to two spaces plus abc and then trimmed to
	 * abc. A null becomes the empty string.
	 */
	private static String ensureValid(String check, int maxLength)
	{
		String returnString = convertNullToZeroLength(check);
		
		// Trim it to size
		if (returnString.length() > maxLength)
		{
			returnString = returnString.substring(0, maxLength);
		}
		
		returnString = returnString.trim();
		
		return returnString;
	}

	/**
	 * Counts the caller into activeDBCalls and makes sure con is open. With an open connection the
	 * count goes through enterCall; if a close is running, the caller blocks on lock until the
	 * close ends and then retries. A closed connection, or one whose isClosed check throws, is
	 * dropped, and a new one is made from the stored URL and credentials, with the count raised
	 * under lock.
	 */
	private static void openConnection()
		throws SQLException
	{
		if (con != null)
		{
			try
			{
				if (!con.isClosed())
				{
					if (!enterCall())
					{
						// A close is in progress; wait for it before reopening.
						synchronized (lock)
						{
							// Java monitors are reentrant, so the recursive call can take lock
							// again in its reconnect branch.
							openConnection();
						}
					}
				}
				else
				{
					// The connection is closed already.
					con = null;
				}
			}
			// A failing check is treated as a lost connection.
			catch (SQLException e)
			{
				con = null;
			}
		}
			
		if (con == null)
		{
			synchronized (lock)
			{
				// The count is raised before connecting, so if getConnection throws, the caller
				// still has a count to remove; processCatch sets it to one and the caller's
				// finally brings it to zero.
				changeActiveDBCalls(1);
				// Checked again under lock, because another thread may have connected while this
				// one waited.
				if (con == null)
				{
					con = DriverManager.getConnection(url, username, password);
				}
			
			}
		}
	}
	
	/**
	 * Wraps name in double quotes and doubles each embedded quote, so a"b becomes "a""b" and the
	 * name stays a single identifier in the SELECT.
	 */
	private static String quoteIdentifier(String name)
	{
		StringBuffer quoted = new StringBuffer("\"");
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c == '"')
			{
				quoted.append('"');
			}
			quoted.append(c);
		}
		return quoted.append('"').toString();
	}
	
	/**
	 * CHAR columns come back space-padded and may be null; both cases are normalized so compareTo
	 * against ensureValid output treats equal values as equal.
	 */
	private static String getTrimmedResultSet(ResultSet rs, String parameter)
		throws SQLException
	{
		String returnString = rs.getString(parameter);
		
		returnString = convertNullToZeroLength(returnString);
		returnString = returnString.trim();
		return returnString; 
	}
	
	/**
	 * Drops one leading dot, splits the rest on dots and joins the parts in reverse order with
	 * backslashes; tracing CN.OU.O, the buffer holds CN, then OU\CN, then O\OU\CN. The DN needs at
	 * least one part: an empty string fails at charAt and a lone dot fails at nextToken, both with
	 * unchecked exceptions.
	 */
	private static String reverseDN(String DN)
	{
		final char DOT = '.';
		StringBuffer returnString = new StringBuffer(DN.length());
		StringTokenizer st;
		String tokenString;
		
		if (DN.charAt(0) != DOT)
		{
			tokenString = DN;
		}
		else
		{
			tokenString = DN.substring(1);
		}
		
		st = new StringTokenizer(tokenString, ".");
		
		returnString.append(st.nextToken());
	
		while (st.hasMoreElements())
		{
			// The separator and then the token are inserted at position 0, which puts each later
			// part in front.
			returnString.insert(0, '\\');
			returnString.insert(0, st.nextToken());
		}
		
		return returnString.toString();
	}
	
	/**
	 * Prints the rows of the named table to standard output, with a column list chosen per known
	 * table and the name matched ignoring case. The query runs before the name is checked, so an
	 * existing table without a layout here is still read before the fallback message is printed.
	 */
	public static void displayTable(String table)
		throws SQLException
	{
		ResultSet rs;
		Statement stmt;
	
		try
		{
			openConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(new StringBuffer("SELECT * FROM ")
				.append(quoteIdentifier(table))
				.toString());
				
			System.out.println(new StringBuffer("Table ")
				.append(table)
				.toString());
				
			if (table.equalsIgnoreCase("SERVERS"))
			{
				while (rs.next())
				{
					System.out.println(new StringBuffer(String.valueOf(rs.getInt("SERVERID")))
						.append(" ")
						.append(rs.getString("SERVERNAME"))
						.append(" ")
						.append(rs.getString("SERVERDN"))
						.append(" ")
						.append(rs.getString("OSNAME"))
						.append(" ")
						.append(rs.getString("OSVERSION"))
						.append(" ")
						.append(rs.getString("TREENAME"))
						.toString());
				}
			}
			else if (table.equalsIgnoreCase("POLICIES"))
			{
				while (rs.next())
				{
					System.out.println(new StringBuffer(String.valueOf(rs.getInt("POLICYID")))
						.append(" ")
						.append(rs.getString("POLICYDN"))
						.append(" ")
						.append(rs.getString("POLICYPACKAGE"))
						.append(" ")
						.append(rs.getString("POLICYCLASS"))
						.append(" ")
						.append(rs.getString("POLICYTREENAME"))
						.toString());
				}
			}
			else if (table.equalsIgnoreCase("POLICYACTION"))
			{
				while (rs.next())
				{
					// getDate keeps only the date part of CREATIONDATE for this listing.
					System.out.println(new StringBuffer(String.valueOf(rs.getInt("POLICYID")))
						.append(" ")
						.append(rs.getDate("CREATIONDATE"))
						.append(" ")
						.append(rs.getInt("CODE"))
						.append(" ")
						.append(rs.getInt("ACTIONCODE"))
						.append(" ")
						.append(rs.getString("DESCRIPTION"))
						.toString());
				}
			}
			else if (table.equalsIgnoreCase("PACKAGES"))
			{
				while (rs.next())
				{
					System.out.println(new StringBuffer(String.valueOf(rs.getString("PACKAGEGUID")))
						.append(" ")
						.append(rs.getString("PACKAGENAME"))
						.append(" ")
						.append(rs.getString("PACKAGEDESC"))
						.append(" ")
						.append(rs.getString("PACKAGEVERSION"))
						.toString());
				}
			}
			else if (table.equalsIgnoreCase("PACKAGEACTION"))
			{
				while (rs.next())
				{
					System.out.println(new StringBuffer(String.valueOf(rs.getString("PACKAGEGUID")))
						.append(" ")
						.append(rs.getInt("SERVERID"))
						.append(" ")
						.append(rs.getString("DESCRIPTION"))
						.append(" ")
						.append(rs.getInt("CODE"))
						.toString());
				}
			}
			else
			{
				System.out.println(new StringBuffer("Don't have anything to show the table : ")
					.append(table)
					.toString());
			}
		}
		catch (SQLException e)
		{
			processCatch(e);
		}
		finally
		{
			changeActiveDBCalls(-1);
		}
	}
	
	/**
	 * Drops the shared connection, ignores any error while closing it, and rethrows the original
	 * exception unchanged; the next openConnection then reconnects.
	 */
	private static void processCatch(SQLException e)
		throws SQLException
	{
		if (con != null)
		{
			try
			{
				con.close();
			}
			catch (SQLException e1)
			{
			}
			finally
			{
				con = null;
			}
		}
		// Set to one so the caller's finally block brings the count back to zero.
		activeDBCalls = 1;
		throw e;
	}
}
