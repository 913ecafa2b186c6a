/*
 * Runs the logging database calls against an in-memory H2 database named by the zfslog.h2.url
 * property; the schema script path comes from com.sybase.jdbc.SybDriver. ZFSDBLog is set up with a
 * Sybase URL for service ZFSLOG. The test then adds a server, a policy and a package with their
 * actions, counts rows over its own H2 connections, and purges the actions. Each count opens a
 * fresh connection; that works because DB_CLOSE_DELAY=-1 keeps the in-memory database after
 * connections close.
 */
package com.novell.application.zenworks.services.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

/**
 * The server-management log on the Sybase driver stand-in: the database of the service ZFSLOG,
 * reached by the URL the facilitator makes of the configured one.
 */
class ZFSDBLogTest
{
	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database for the life of the JVM; INIT runs the
	 * schema script whenever a connection opens.
	 */
	static final String H2 = "jdbc:h2:mem:zfslogtest;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '"
		+ com.sybase.jdbc.SybDriver.ZFSLOG_SCHEMA + "'";

	static int count(String table) throws SQLException
	{
		try (Connection c = DriverManager.getConnection(H2, "dba", "sql");
			ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + table))
		{
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void serverPolicyAndPackageActionsAreLoggedAndPurged() throws Exception
	{
		System.setProperty("zfslog.h2.url", H2);
		String url = "jdbc:sybase:Tds:localhost:2638" + "?SERVICENAME=ZFSLOG&JCONNECT_VERSION=4";
		// Called twice, so the second call meets tables that already exist.
		ZFSDBLog.init("com.sybase.jdbc2.jdbc.SybDriver", url, "dba", "sql");
		// the tables exist already: creating them again is no failure
		ZFSDBLog.init("com.sybase.jdbc2.jdbc.SybDriver", url, "dba", "sql");

		int server = ZFSDBLog.addServer("SRV2", ".SRV2.Servers.Org", "Linux", "6.1", "TEST-TREE",
			new String[] { "127.0.0.1" });
		// Same name and tree with another version gives back the same server id.
		assertEquals(server, ZFSDBLog.addServer("SRV2", ".SRV2.Servers.Org", "Linux", "6.2", "TEST-TREE",
			new String[] { "127.0.0.1" }));
		ZFSDBLog.addPolicy("TextFile.ServerPolicies.Org", "ServerPolicies.Org", "zenzfsTextFilePolicy", "TEST-TREE");
		int policy = ZFSDBLog.getPolicyID("TextFile.ServerPolicies.Org", "TEST-TREE");
		ZFSDBLog.addPolicyAction(policy, server, "edited motd.txt", 0, 102);
		// An unknown policy throws rather than giving an id.
		assertThrows(SQLException.class, () -> ZFSDBLog.getPolicyID("Missing.Org", "TEST-TREE"));

		ZFSDBLog.addPackage("6f1c2a34-0000-0000-0000-000000000001", "Tools", "server tools", "1.0", 20020101);
		int action = ZFSDBLog.addPackageAction("6f1c2a34-0000-0000-0000-000000000001", server, "installed",
			ZFSDBLog.RC_PACKAGE_SUCCESS, ZFSDBLog.AC_PACKAGE_INSTALL, 0);
		assertTrue(action > 0);
		ZFSDBLog.addComponentAction(action, "Files", "copied 2 files", 0, 0);
		assertEquals(1, count("POLICYACTION"));
		assertEquals(1, count("SOFTWARECOMPONENTACTION"));

		// The cutoff is one minute after now, so every action just written is older and purged,
		// while the server row stays.
		ZFSDBLog.deleteOldActions(new Timestamp(System.currentTimeMillis() + 60000L));
		assertEquals(0, count("POLICYACTION") + count("PACKAGEACTION") + count("SOFTWARECOMPONENTACTION"));
		assertEquals(1, count("SERVERS"));
		ZFSDBLog.closeConnection();
	}
}
