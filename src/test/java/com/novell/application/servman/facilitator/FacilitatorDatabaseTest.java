/*
 * Runs the facilitator's database setup without its full start. A configurator over the
 * facilitator's static variable table is given connection settings and injected by reflection. The
 * private InitializeDatabase is then invoked, and its result is copied into the static
 * m_bUseDatabase flag before the static add calls run. The rows are then read straight from the
 * in-memory H2 database on a separate connection. This checks that the server row, the policy
 * action and the package action were all written.
 */
package com.novell.application.servman.facilitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.ndsutils.DBConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Behind the licence the facilitator opens its server-management database log (the
 * Sybase driver stand-in over H2), registers this server with the OS version figures of this
 * system, and records a policy and a package with their actions.
 */
class FacilitatorDatabaseTest
{
	/**
	 * A named in-memory database with DB_CLOSE_DELAY=-1 outlives its last connection, so the
	 * test's own connection later sees the facilitator's rows. INIT runs the schema script each
	 * time a connection opens.
	 */
	static final String H2 = "jdbc:h2:mem:facilitatordb;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '"
		+ com.sybase.jdbc.SybDriver.ZFSLOG_SCHEMA + "'";

	@Test
	void databaseLogRegistersTheServerAndRecordsPolicyAndPackage() throws Exception
	{
		// Set first, so the URL is in place before any facilitator code runs.
		System.setProperty("zfslog.h2.url", H2);
		Facilitator facilitator = new Facilitator(new String[0]);
		Console.init(null, "test", null, null);
		Facilitator.PutProperty(Facilitator.VTK_SERVER_NAME, "SRV2");
		Facilitator.PutProperty(Facilitator.VTK_SERVER_DN, "SRV2.Policies.Servers.Org");
		Facilitator.PutProperty(Facilitator.VTK_TREE_NAME, "TEST-TREE");
		Field table = Facilitator.class.getDeclaredField("m_predefVarTable");
		table.setAccessible(true);
		// The configurator gets the same static predefined-variable table the PutProperty calls
		// above filled; it is read by reflection because the field is private.
		FacilitatorConfigurator configurator = new FacilitatorConfigurator((Hashtable) table.get(null));
		configurator.m_dbConfig = new DBConfig();
		configurator.m_dbConfig.m_szJDBCDriver = "com.sybase.jdbc2.jdbc.SybDriver";
		configurator.m_dbConfig.m_szUserName = "dba";
		configurator.m_dbConfig.m_szPassword = "sql";
		configurator.m_dbConfig.m_szURL = "jdbc:sybase:Tds:127.0.0.1:2638";
		Field field = Facilitator.class.getDeclaredField("m_facConfigurator");
		field.setAccessible(true);
		field.set(facilitator, configurator);
		Method init = Facilitator.class.getDeclaredMethod("InitializeDatabase");
		init.setAccessible(true);
		// The private method is invoked by reflection, and its Boolean result is unboxed; true
		// means the database can be used.
		boolean usable = (Boolean) init.invoke(facilitator);
		assertTrue(usable);
		field = Facilitator.class.getDeclaredField("m_bUseDatabase");
		field.setAccessible(true);
		// The field is static, so set takes null as its target.
		field.set(null, usable);

		Facilitator.addPolicy("TextFile.ServerPolicies.Policies.Servers.Org", "ServerPolicies.Policies.Servers.Org",
			"zenzfsTextFilePolicy", "TEST-TREE");
		Facilitator.addPolicyAction("TextFile.ServerPolicies.Policies.Servers.Org", "TEST-TREE", 0, 102, "edited motd.txt");
		Facilitator.addPackage("6f1c2a34-0000-0000-0000-000000000002", "Tools", "server tools");
		// A positive return is taken as the package action having been stored.
		assertTrue(Facilitator.addPackageAction("6f1c2a34-0000-0000-0000-000000000002", 1, 0, "installed", 0) > 0);

		// Only the leading major.minor.patch digits of os.version are compared; for example
		// "5.15.0-91-generic" gives "5.15.0". The stored value is trimmed before the comparison.
		Matcher version = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)").matcher(System.getProperty("os.version"));
		assertTrue(version.find());
		try (Connection c = DriverManager.getConnection(H2, "dba", "sql"))
		{
			// Joining on SERVERID ties the policy action to the server row, so one row proves both
			// were written for the same server.
			ResultSet rs = c.createStatement().executeQuery("SELECT S.SERVERNAME, S.OSVERSION, A.DESCRIPTION FROM SERVERS S, POLICYACTION A WHERE A.SERVERID = S.SERVERID");
			assertTrue(rs.next());
			assertEquals("SRV2", rs.getString(1));
			assertEquals(version.group(), rs.getString(2).trim());
			assertEquals("edited motd.txt", rs.getString(3));
			rs = c.createStatement().executeQuery("SELECT DESCRIPTION FROM PACKAGEACTION");
			assertTrue(rs.next());
			assertEquals("installed", rs.getString(1));
		}
	}
}
