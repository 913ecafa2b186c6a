/*
 * Sets up folders named like the NetWare agent's in the working directory, finds the server
 * inventory policy in effect for SRV2's package, and runs the NetWare enforcer on it. The first
 * test checks the status recorded in the Policies property file, then reads the produced scan file
 * with FileData and stores it through STRConverterTest into an in-memory H2 database named
 * invagent. Finally it compares what was stored with this host's name, kernel release and root
 * disk size. The second test writes the policy with GenericPolicy into a policy file and expects a
 * different status. The @AfterEach cleanup removes the folders after each test.
 */
package com.novell.application.zenworks.invagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.plugins.PolicyEnforcementTest;
import com.novell.application.servman.policies.GenericPolicy;
import com.novell.application.servman.policies.PolicyFile;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.zenworks.desktop.inventory.selector.FileData;
import com.novell.zenworks.desktop.inventory.strconverter.STRConverterTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server inventory policy of SRV2's server package, enforced behind the licence by
 * the NetWare agent's enforcer as the policy manager runs it, scans this machine with the shipped
 * INVSETUP.INI; the Selector accepts the scan file and the Storer stores this machine's values.
 * The agent's NetWare folders (sys:\system, ...) are named relative to the working folder: they are
 * made for the run and removed after it.
 */
class InvAgentTest
{
	/**
	 * On a host where backslash is not a separator, which the reads from /proc imply,
	 * "sys:\\system" and its subfolder are separate names in the working folder, each starting
	 * with "sys:", so this prefix match finds them all.
	 */
	@AfterEach
	void removeSysFolders() throws Exception
	{
		for (File f : new File(".").listFiles((d, n) -> n.toLowerCase().startsWith("sys:"))) {
			try (Stream<Path> all = Files.walk(f.toPath())) {
				// Reverse order deletes children before their parents, so each folder is empty
				// when its turn comes.
				all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	@Test
	void serverScanIsAcceptedAndStored(@TempDir File dir) throws Exception
	{
		// The server DN and tree set here are the ones the scan file and the database are checked
		// for later.
		System.setProperty("SM.ServerDN", "SRV1.Servers.Org");
		System.setProperty("SM.treeName", "TEST-TREE");
		new File("sys:").mkdir();
		new File("sys:\\system").mkdir();
		Files.copy(Path.of("examples/invagent/INVSETUP.INI"), Path.of("sys:\\system", "INVSETUP.INI"));

		String dn = "ServerInventory.ServerPolicies.Policies.Servers.Org";
		PolicyInfo info = null;
		// The last matching entry wins; if none matches, info stays null and the next use fails.
		for (PolicyInfo i : PolicyEnforcementTest.policiesInEffect(dir, "SRV2.Policies.Servers.Org"))
			if (i.policyDN.equals(dn))
				info = i;
		InvAgentExecuteNW enforcer = new InvAgentExecuteNW();
		assertEquals(info.policyClass, enforcer.GetPolicyClasses()[0]);
		enforcer.SetPolicyInformation(info);
		enforcer.run();
		// Field 2 of the policy's entry in the Policies property file holds the enforcer's status;
		// this run leaves "0", while the test below leaves "-2".
		assertEquals("0", Facilitator.GetKeyValuesFromPropertyFile("Policies", dn)[2]);

		// the scan file in the agent's folder, as the Selector takes it in from the scan folder
		File[] scans = new File("sys:\\system\\invscan").listFiles((d, n) -> n.endsWith(".STR"));
		// Exactly one scan file must have been written.
		assertEquals(1, scans.length);
		// The scan is copied into the temporary folder and read from there, leaving the agent's
		// folder untouched.
		File scan = Files.copy(scans[0].toPath(), dir.toPath().resolve(scans[0].getName())).toFile();
		// The handle is closed right away; the getters that follow are checked after the close.
		FileData selected = new FileData(scan.getPath(), "r", true, false);
		selected.closeFileHandle();
		// The length recorded in the file must equal its length on disk.
		assertEquals(selected.getActualFileLength(), selected.getStoredFileLength());
		assertEquals("SRV1.Servers.Org", selected.getWorkStationDN());
		assertEquals("FULL", selected.getTypeofScan());
		// The scan file's name begins with the first MAC address followed by an underscore.
		assertTrue(scan.getName().startsWith(selected.getMacAddresses()[0] + "_"), scan.getName());

		STRConverterTest.store(scan, "invagent");
		// The name, user and password must match what the store step used, or a new empty database
		// would be opened.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:invagent", "MW_DBA", "secret")) {
			ResultSet rs = c.createStatement().executeQuery("select u.name, o.name, o.version from cim.unitarycomputersystem u"
				+ " join cim.installedos i on i.groupcomponent = u.id$ join cim.operatingsystem o on o.id$ = i.partcomponent");
			assertTrue(rs.next());
			assertEquals(Files.readString(Path.of("/proc/sys/kernel/hostname")).trim(), rs.getString(1));
			assertEquals("Linux", rs.getString(2));
			assertEquals(Files.readString(Path.of("/proc/sys/kernel/osrelease")).trim(), rs.getString(3));
			rs = c.createStatement().executeQuery("select totalsize from zenworks.logicaldiskdrive where deviceid = '/'");
			assertTrue(rs.next());
			// The stored total size of the root drive must equal the JVM's figure for the "/" file
			// store.
			assertEquals(Files.getFileStore(Path.of("/")).getTotalSpace(), rs.getLong(1));
			rs = c.createStatement().executeQuery("select label, tree from managewise.ndsname");
			assertTrue(rs.next());
			assertEquals("SRV1.Servers.Org", rs.getString(1));
			assertEquals("TEST-TREE", rs.getString(2));
		}
	}

	/**
	 * Writes the policy's data into a policy file under policies/dist1 in the temporary folder.
	 * The output stream is closed before the file itself, then the enforcer runs on the same
	 * policy information.
	 */
	@Test
	void policyWithoutDataIsReportedAsNothingToEnforce(@TempDir File dir) throws Exception
	{
		String dn = "ServerInventory.ServerPolicies.Policies.Servers.Org";
		PolicyInfo info = null;
		for (PolicyInfo i : PolicyEnforcementTest.policiesInEffect(dir, "SRV2.Policies.Servers.Org"))
			if (i.policyDN.equals(dn))
				info = i;
		PolicyFile file = new PolicyFile(new File(dir, "policies/dist1"), true);
		new GenericPolicy(info).write(file.getPolicyDataOutputStream(dn));
		file.closeOutputStream();
		file.close();
		InvAgentExecuteNW enforcer = new InvAgentExecuteNW();
		enforcer.SetPolicyInformation(info);
		enforcer.run();
		assertEquals("-2", Facilitator.GetKeyValuesFromPropertyFile("Policies", dn)[2]);
	}
}
