package com.novell.application.zenworks.invagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.policies.PolicyFile;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.PolicyInterface;
import com.novell.application.servman.policies.PolicyUtils;
import com.novell.application.servman.policies.SearchPolicy;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.zenworks.desktop.inventory.selector.FileData;
import com.novell.zenworks.desktop.inventory.storer.DBPolicy;
import com.novell.zenworks.desktop.inventory.storer.DatabaseOperator;
import com.novell.zenworks.desktop.inventory.storer.Parse;
import com.novell.zenworks.desktop.inventory.storer.StorerServiceInit;

import java.io.File;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Issue 46: the server inventory policy of SRV2's server package, enforced behind the licence by
 * the NetWare agent's enforcer as the policy manager runs it, scans this machine with the shipped
 * INVSETUP.INI; the Selector accepts the scan file and the Storer stores this machine's values.
 * The agent's NetWare folders (sys:\system, ...) are named relative to the working folder: they are
 * made for the run and removed after it.
 */
class InvAgentTest
{
	@AfterEach
	void removeSysFolders() throws Exception
	{
		for (File f : new File(".").listFiles((d, n) -> n.toLowerCase().startsWith("sys:"))) {
			try (Stream<Path> all = Files.walk(f.toPath())) {
				all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	static Hashtable shipped(String name) throws Exception
	{
		try (ObjectInputStream in = new ObjectInputStream(InvAgentTest.class.getResourceAsStream(name))) {
			return (Hashtable) in.readObject();
		}
	}

	@Test
	void serverScanIsAcceptedAndStored(@TempDir File dir) throws Exception
	{
		Console.init(null, "test", null, null);
		String work = dir.getPath() + File.separator;
		Facilitator.PutProperty("WORKING_PATH", work);
		Facilitator.PutProperty(Facilitator.VTK_PROP_FILE_PATH, work);
		System.setProperty("SM.ServerDN", "SRV1.Servers.Org");
		System.setProperty("SM.treeName", "TEST-TREE");
		new File("sys:").mkdir();
		new File("sys:\\system").mkdir();
		Files.copy(Path.of("examples/invagent/INVSETUP.INI"), Path.of("sys:\\system", "INVSETUP.INI"));

		// the policy in effect for the server, brought into a policy file as a distribution does
		String dn = "ServerInventory.ServerPolicies.Policies.Servers.Org";
		Vector found = NDSPolicyLocator.GetPolicies("TEST-TREE", "SRV2.Policies.Servers.Org",
			0x04000000L, 0, "zenpolServerType", true, null);
		File policies = new File(dir, "policies");
		policies.mkdir();
		PolicyFile file = new PolicyFile(new File(policies, "dist1"), false);
		for (Object o : found) {
			com.novell.application.zenworks.services.policies.NDSPolicy located =
				(com.novell.application.zenworks.services.policies.NDSPolicy) o;
			if (!located.getDN().equals(dn))
				continue;
			NDSPolicy policy = new NDSPolicy(dn, "TEST-TREE", "zenpolServerType");
			PolicyInfo info = new PolicyInfo();
			info.policyDN = policy.getDN();
			info.policyClass = policy.getClassName();
			info.treeName = policy.getTreeName();
			info.policyPackage = located.getPackageDN();
			info.flags = policy.getFlags();
			file.addPolicy(info);
			PolicyInterface data = PolicyUtils.createPolicy(info);
			data.readPolicy(policy);
			data.write(file.getPolicyDataOutputStream(info.policyDN));
			file.closeOutputStream();
		}
		file.close();

		// the policy manager's view, and the NetWare agent's enforcer for the policy's class
		PolicyInfo[] infos = SearchPolicy.findPolicy(policies.getPath());
		assertEquals(1, infos.length);
		InvAgentExecuteNW enforcer = new InvAgentExecuteNW();
		assertEquals(infos[0].policyClass, enforcer.GetPolicyClasses()[0]);
		enforcer.SetPolicyInformation(infos[0]);
		enforcer.run();
		assertEquals("0", Facilitator.GetKeyValuesFromPropertyFile("Policies", dn)[2]);

		// the scan file in the agent's folder, as the Selector takes it in from the scan folder
		File[] scans = new File("sys:\\system\\invscan").listFiles((d, n) -> n.endsWith(".STR"));
		assertEquals(1, scans.length);
		File scan = Files.copy(scans[0].toPath(), dir.toPath().resolve(scans[0].getName())).toFile();
		FileData selected = new FileData(scan.getPath(), "r", true, false);
		selected.closeFileHandle();
		assertEquals(selected.getActualFileLength(), selected.getStoredFileLength());
		assertEquals("SRV1.Servers.Org", selected.getWorkStationDN());
		assertEquals("FULL", selected.getTypeofScan());
		assertTrue(scan.getName().startsWith(selected.getMacAddresses()[0] + "_"), scan.getName());

		// stored by the Storer
		System.setProperty("zeninv.h2.url", "jdbc:h2:mem:invagent;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '"
			+ com.sybase.jdbc.SybDriver.SCHEMA + "'");
		DBPolicy db = new DBPolicy();
		db.driver = "com.sybase.jdbc.SybDriver";
		db.user = "MW_DBA";
		db.password = "PASSWORD_PLACEHOLDER";
		db.setURL("jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb", 0);
		Hashtable map = shipped(StorerServiceInit.mapLoc);
		Hashtable ass = shipped(StorerServiceInit.assLoc);
		DatabaseOperator operator = new DatabaseOperator(db, StorerServiceInit.tracer, false, null, map, ass);
		operator.prepareLeafQueryStatements();
		new Parse(map, ass, operator, false).parse(scan, true, -1);
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:invagent", "MW_DBA", "PASSWORD_PLACEHOLDER")) {
			ResultSet rs = c.createStatement().executeQuery("select u.name, o.name, o.version from cim.unitarycomputersystem u"
				+ " join cim.installedos i on i.groupcomponent = u.id$ join cim.operatingsystem o on o.id$ = i.partcomponent");
			assertTrue(rs.next());
			assertEquals(Files.readString(Path.of("/proc/sys/kernel/hostname")).trim(), rs.getString(1));
			assertEquals("Linux", rs.getString(2));
			assertEquals(Files.readString(Path.of("/proc/sys/kernel/osrelease")).trim(), rs.getString(3));
			rs = c.createStatement().executeQuery("select totalsize from zenworks.logicaldiskdrive where deviceid = '/'");
			assertTrue(rs.next());
			assertEquals(Files.getFileStore(Path.of("/")).getTotalSpace(), rs.getLong(1));
			rs = c.createStatement().executeQuery("select label, tree from managewise.ndsname");
			assertTrue(rs.next());
			assertEquals("SRV1.Servers.Org", rs.getString(1));
			assertEquals("TEST-TREE", rs.getString(2));
		}
	}
}
