/*
 * Sets up one server configuration that every test shares. The root is a temporary folder holding
 * the scan folder and a Filesystem directory of the service, its database policy and its database
 * object. System properties name the service, server and tree, and an H2 in-memory database is
 * built from the driver's schema script. Tests write STR scans with scanFile, build a Storer from
 * the shipped class maps with storer, and check the stored rows through JDBC or the query API. The
 * database and the static fields live for the whole JVM, so each test writes its scans into a
 * folder and under names of its own.
 */
package com.novell.zenworks.desktop.inventory.storer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.utility.servicemanager.ServiceDataAccessor;
import com.novell.zenworks.desktop.inventory.InvSyncService.SyncServiceUtils;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.selector.SelectorServiceInit;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.servercommon.ZenDatabaseObject;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.storer.api.KyotoInventory;
import com.novell.zenworks.desktop.inventory.storer.api.KyotoInventoryQuery;
import com.novell.zenworks.desktop.inventory.storer.api.TypeValues;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import com.novell.zenworks.desktop.inventory.utility.StringHash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.ByteArrayOutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A workstation scan dropped into the scan folder is picked by the Selector,
 * moved to the Storer's folder and stored by the Storer in the inventory database (H2 behind
 * the Sybase driver stand-in), with the server configuration read from a Filesystem directory;
 * the query API gives the summaries of what a scan holds, and the duplicate-workstation tool
 * lists a machine stored twice.
 */
class StorerTest
{
	static final String SERVICE = "InvService.Org";
	static final String WORKSTATION = "WS1.Workstations.Org";
	static final String MAC = "00A0C9112233";
	/**
	 * Set by serverConfiguration; every helper and test folder lives beneath it.
	 */
	static File root;
	static File scanDir;
	/**
	 * The loaded server configuration; policy reads the database object from it under DbObj.
	 */
	static Hashtable config;

	static void object(String dn, String... attributes) throws Exception
	{
		// One directory object per DN, as directory/<lower-cased DN>/object.properties with one
		// attribute per line.
		File folder = new File(new File(root, "directory"), dn.toLowerCase());
		folder.mkdirs();
		Files.write(new File(folder, "object.properties").toPath(), String.join("\n", attributes).getBytes(StandardCharsets.ISO_8859_1));
	}

	@BeforeAll
	static void serverConfiguration() throws Exception
	{
		root = Files.createTempDirectory("inv").toFile();
		scanDir = new File(root, "scan");
		new File(scanDir, InventoryService.DBDIR).mkdirs();
		System.setProperty("DirectoryProtocol", "Filesystem");
		System.setProperty("DirectoryRoot", new File(root, "directory").getPath());
		// DB_CLOSE_DELAY=-1 keeps the in-memory database mgmtdb open until the JVM ends, and INIT
		// runs the schema script whenever a connection opens. Tests reach it as jdbc:h2:mem:mgmtdb
		// or through the jdbc:sybase URL.
		System.setProperty("zeninv.h2.url", "jdbc:h2:mem:mgmtdb;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '"
			+ com.sybase.jdbc.SybDriver.SCHEMA + "'");
		System.setProperty("InventoryServiceDN", SERVICE);
		System.setProperty("InventoryServerDN", "InvServer.Org");
		System.setProperty("NDSTree", "TREE");
		// An Integer object, which setProperty cannot store.
		System.getProperties().put("ServerType", Integer.valueOf(2));
		// Backslashes become forward slashes because a backslash in properties text starts an
		// escape.
		object(SERVICE, "zeninvRole=25", "zeninvScanFilePath=" + scanDir.getPath().replace("\\", "/"),
			"zeninvComponentStatus=octets:6.5 12 0", "zeninvDictionaryPath=" + root.getPath().replace("\\", "/"),
			"zeninvDatabaseLocationPolicy=DBPolicy.Org");
		object("DBPolicy.Org", "zenlocDatabaseObject=InvDB.Org");
		object("InvDB.Org", "Network\\ Address=localhost", "zendbUser=octets:MW_DBA", "zendbPassword=octets:PASSWORD_PLACEHOLDER",
			"zendbJDBCDriver=octets:com.sybase.jdbc.SybDriver", "zendbJDBCProtocol=octets:jdbc:",
			"zendbJDBCSubProtocol=octets:sybase:", "zendbJDBCSubName=octets:Tds:", "zendbDatabaseType=0",
			"zendbJDBCPort=octets:2638", "zendbURL=jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb&JCONNECT_VERSION=4");
		// The workstation object that FULL_SCAN and the delete scan name.
		object(WORKSTATION, "Object\\ Class=Workstation");
		// Loads the configuration from the directory and properties above, with a callback that
		// ignores state changes; policy and storer depend on config being loaded.
		ServerConfig.start(new ServiceDataAccessor() {
			public void setState(int state)
			{
			}
		}, new String[0]);
		config = ServerConfig.getServerConfigProperties();
	}

	/** An STR file: 16-bit text, header, sections (id, count, instances) and "[EOF]". */
	static File scanFile(File dir, String name, String scanType, String[][] sections) throws Exception
	{
		// Uses the default workstation WS1.Workstations.Org and the MAC constant.
		return scanFile(dir, name, scanType, WORKSTATION, MAC, sections);
	}

	/** An STR file of the workstation (directory name, MAC address). */
	static File scanFile(File dir, String name, String scanType, String workstation, String mac, String[][] sections) throws Exception
	{
		List<String> body = new ArrayList<>();
		List<Integer> offsets = new ArrayList<>();
		// Identification lines carry the workstation, the tree, the MAC, the scan type and the
		// current time in milliseconds.
		String[] identification = {"[Identification]", workstation, "TREE", "1", mac, scanType,
			String.valueOf(System.currentTimeMillis()), "1", "InvServer", "1400", "NTFS", "C"};
		int headerChars = 0;
		// A 0 followed by one 1 per section; four sections give 01111.
		String bitmap = "0" + "1".repeat(sections.length);
		// Every line counts its characters plus one for its newline.
		for (String s : identification) {
			headerChars += s.length() + 1;
		}
		List<String> sectionLines = new ArrayList<>();
		// Section positions start right after the identification lines. Each section's start is
		// recorded before its own lines are added.
		int position = headerChars;
		for (String[] section : sections) {
			offsets.add(position);
			for (String line : section) {
				sectionLines.add(line);
				position += line.length() + 1;
			}
		}
		// The end is counted after [EOF], which has no newline.
		int total = position + "[EOF]".length();
		// the three first lines come before these offsets: fix the offsets by their length
		String magic = Long.toHexString(StringHash.getHashCode(name));
		String offsetLine = "";
		// The offset line's length shifts the very offsets it holds, so it is rebuilt from the
		// previous pass's length three times. For example, if pass one yields an 11-character
		// line, pass two adds 12 characters, or 24 bytes, to every offset. The result is right
		// once a pass leaves the length unchanged.
		for (int pass = 0; pass < 3; pass++) {
			int head = magic.length() + 1 + bitmap.length() + 1 + offsetLine.length() + 1;
			// The first field is the end-of-file offset, then one per section. Each is a character
			// count times two, for bytes in UTF-16BE, written in hex: a section 100 characters in
			// is written as c8.
			StringBuilder sb = new StringBuilder(Integer.toHexString((total + head) * 2));
			for (int o : offsets) {
				sb.append(',').append(Integer.toHexString((o + head) * 2));
			}
			offsetLine = sb.toString();
		}
		File f = new File(dir, name);
		// UTF-16BE gives every character two bytes, matching the doubling of the offsets.
		try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_16BE)) {
			w.write(magic + "\n" + bitmap + "\n" + offsetLine + "\n");
			for (String s : identification) {
				w.write(s + "\n");
			}
			for (String s : sectionLines) {
				w.write(s + "\n");
			}
			w.write("[EOF]");
		}
		return f;
	}

	/**
	 * Four sections for WS1: computer system, network endpoint with the MAC, operating system, and
	 * directory name with tree. Each starts with an id,class line and a count.
	 */
	static final String[][] FULL_SCAN = {
		{"1,CIM.UnitaryComputerSystem", "1", "A", "", "WS1", "Accounting desk", "00000000"},
		{"200,CIM.LANEndPoint", "1", "A", "", MAC, "00000000"},
		{"201,CIM.OperatingSystem", "1", "A", "", "Windows XP", "5.1", "00000000"},
		{"202,ManageWise.NDSName", "1", "A", "", WORKSTATION, "TREE", "00000000"}};

	/**
	 * Copies the driver, user, password and URL with its type from the configuration's database
	 * object into the Storer's DBPolicy.
	 */
	static DBPolicy policy()
	{
		ZenDatabaseObject dbObject = (ZenDatabaseObject) config.get("DbObj");
		DBPolicy policy = new DBPolicy();
		policy.driver = dbObject.getJDBCDriver();
		policy.user = dbObject.getJDBCUser();
		policy.password = new String(dbObject.getJDBCPassword());
		policy.setURL(dbObject.getDatabaseURL(), dbObject.getDatabaseType());
		return policy;
	}

	/** A class map the Storer ships (/map.ser, /ass.ser). */
	static Hashtable shipped(String name) throws Exception
	{
		// Reads one serialized Hashtable from a class-path resource; a missing resource gives a
		// null stream, and the ObjectInputStream constructor then throws.
		try (ObjectInputStream in = new ObjectInputStream(StorerTest.class.getResourceAsStream(name))) {
			return (Hashtable) in.readObject();
		}
	}

	/**
	 * A fresh Storer on each call. Its DatabaseOperator is built from policy() and the two shipped
	 * maps, and the leaf query statements are prepared before Parse receives it.
	 */
	static Parse storer() throws Exception
	{
		Hashtable map = shipped(StorerServiceInit.mapLoc);
		Hashtable ass = shipped(StorerServiceInit.assLoc);
		DatabaseOperator db = new DatabaseOperator(policy(), StorerServiceInit.tracer, false, null, map, ass);
		db.prepareLeafQueryStatements();
		return new Parse(map, ass, db, false);
	}

	static File waitFor(File f) throws InterruptedException
	{
		// Polls for up to 60 seconds and returns the file whether or not it appeared; callers
		// assert that it exists.
		for (int i = 0; i < 60 && !f.exists(); i++) {
			Thread.sleep(1000);
		}
		return f;
	}

	@Test
	void scanIsSelectedAndStored() throws Exception
	{
		// A valid scan and a scan-named file of plain text both sit in the scan folder before the
		// Selector starts.
		File scan = scanFile(scanDir, MAC + "_1700000000_1.STR", "FULL", FULL_SCAN);
		File bad = new File(scanDir, MAC + "_1700000001_2.STR");
		Files.write(bad.toPath(), "not a scan".getBytes(StandardCharsets.UTF_16BE));
		SelectorServiceInit.start(state -> { }, new String[0]);
		// Waits for the valid scan to reach DBDIR, then up to 30 seconds for the bad file to go,
		// and stops the Selector's checkpoint before the assertions.
		File selected = waitFor(new File(new File(scanDir, InventoryService.DBDIR), scan.getName()));
		for (int i = 0; i < 30 && bad.exists(); i++) {
			Thread.sleep(1000);
		}
		SelectorServiceInit.getCheckPointObj().stop();
		assertTrue(selected.exists(), "the Selector moves a full scan to the Storer's folder");
		assertFalse(scan.exists());
		assertFalse(bad.exists(), "the Selector deletes a file that is not a scan");
		assertTrue(new ZENStatusLog(null, SERVICE, null, "zeninvServerLog").getStatusRecords().length > 0,
			"and logs it");

		storer().parse(selected, true, -1);
		assertFalse(selected.exists());
		// Joins the computer to its LAN endpoint through hostedaccesspoint and to its OS through
		// installedos, and expects exactly one row.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:mgmtdb", "MW_DBA", "PASSWORD_PLACEHOLDER");
			 ResultSet rs = c.createStatement().executeQuery(
				 "select u.name, e.macaddress, o.name from cim.unitarycomputersystem u"
				 + " join cim.hostedaccesspoint h on h.antecedent = u.id$ join cim.lanendpoint e on e.id$ = h.dependent"
				 + " join cim.installedos i on i.groupcomponent = u.id$ join cim.operatingsystem o on o.id$ = i.partcomponent")) {
			assertTrue(rs.next());
			assertEquals("WS1", rs.getString(1));
			assertEquals(MAC, rs.getString(2));
			assertEquals("Windows XP", rs.getString(3));
			assertFalse(rs.next());
		}
	}

	@Test
	void storerServiceStoresScanOfItsFolder() throws Exception
	{
		// A folder of its own, so the service sees only this scan.
		File dir = Files.createTempDirectory(root.toPath(), "dbdir").toFile();
		File scan = scanFile(dir, "00A0C9445566_1700000003_4.STR", "FULL", FULL_SCAN);
		// The service reads the policy and the checkpoint from StorerServiceInit's static fields,
		// so both are set before MainThread starts.
		StorerServiceInit.dbPolicy = policy();
		StorerServiceInit.storercheckpoint = new CheckPoint();
		// Stays -1 unless the service reports a status, so -1 at the end means it reported none.
		int[] state = {-1};
		MainThread service = new MainThread(dir.getPath(), StorerServiceInit.mapLoc, StorerServiceInit.dbLoc,
			StorerServiceInit.assLoc, false, true, 100, null);
		service.setServiceStatus(s -> state[0] = s);
		service.start();
		// Polls up to 300 times at 100 ms for the scan to be taken, then stops the checkpoint and
		// waits up to ten seconds for the thread.
		for (int i = 0; i < 300 && scan.exists(); i++) {
			Thread.sleep(100);
		}
		StorerServiceInit.storercheckpoint.stop();
		service.join(10000);
		assertFalse(scan.exists(), "the Storer service takes the scan from its folder");
		assertFalse(new File(MainThread.backupdir, scan.getName()).exists());
		assertEquals(-1, state[0], "and keeps running until stopped");
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:mgmtdb", "MW_DBA", "PASSWORD_PLACEHOLDER");
			 ResultSet rs = c.createStatement().executeQuery(
				 "select count(*) from cim.unitarycomputersystem u join cim.hostedaccesspoint h on h.antecedent = u.id$"
				 + " join cim.lanendpoint e on e.id$ = h.dependent where u.name = 'WS1' and e.macaddress = '" + MAC + "'")) {
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1), "it stored the computer once");
		}
	}

	@Test
	void storerStartedWithTempOptionStoresScansOfThatFolder() throws Exception
	{
		File dir = Files.createTempDirectory(root.toPath(), "temp").toFile();
		File scan = scanFile(dir, "00A0C9445566_1700000009_1.STR", "FULL", FULL_SCAN);
		// The -temp option with a folder makes the service store the scans of that folder.
		StorerServiceInit.start(state -> { }, new String[] {"-temp", dir.getPath()});
		for (int i = 0; i < 300 && scan.exists(); i++) {
			Thread.sleep(100);
		}
		StorerServiceInit.storercheckpoint.stop();
		assertFalse(scan.exists(), "the Storer service takes the scan from the folder given with -temp");
		assertFalse(new File(MainThread.backupdir, scan.getName()).exists(), "and stores it rather than rejecting it");
	}

	@Test
	void storedComputerIsFoundThroughQueryApi() throws Exception
	{
		File dir = Files.createTempDirectory(root.toPath(), "query").toFile();
		storer().parse(scanFile(dir, MAC + "_1700000004_5.STR", "FULL", FULL_SCAN), true, -1);
		try (Connection c = DriverManager.getConnection("jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb", "MW_DBA", "PASSWORD_PLACEHOLDER")) {
			// findUCSoid gives a positive id for a computer stored under that directory name and
			// tree, and 0 for an unknown one.
			long computer = new KyotoInventory(c).findUCSoid(WORKSTATION, "TREE");
			assertTrue(computer > 0, "the query API finds the stored computer by its directory name");
			assertEquals(0, new KyotoInventory(c).findUCSoid("WS9.Workstations.Org", "TREE"));
			KyotoInventoryQuery query = new KyotoInventoryQuery(c, computer, KyotoInventoryQuery.SYBASE, false,
				new File(dir, "query.log").getPath());
			TypeValues mac = (TypeValues) query.getMACSummary().elementAt(0);
			assertTrue(mac.toString().contains(MAC), mac.toString());
			// Turns the filter into SQL whose first column is the computer's id and second its
			// directory name.
			String sql = KyotoInventoryQuery.generateReportingQuery(
				"(UnitaryComputerSystem.Name='WS1' and OperatingSystem.Name='Windows XP')", null, KyotoInventoryQuery.SYBASE);
			ResultSet rs = c.createStatement().executeQuery(sql);
			assertTrue(rs.next(), "a query through the API finds the workstation: " + sql);
			assertEquals(computer, rs.getLong(1));
			assertEquals(WORKSTATION, rs.getString(2));
			assertFalse(rs.next());
		}
	}

	@Test
	void malformedScanIsMovedToBackup() throws Exception
	{
		File dir = Files.createTempDirectory(root.toPath(), "db").toFile();
		// The count line holds zz where a number belongs.
		File scan = scanFile(dir, MAC + "_1700000002_3.STR", "FULL",
			new String[][] {{"1,CIM.UnitaryComputerSystem", "zz", "A"}});
		// backupdir is static, so the change lasts for later tests in this JVM.
		MainThread.backupdir = new File(dir, "backup");
		storer().parse(scan, true, -1);
		assertFalse(scan.exists());
		assertTrue(new File(MainThread.backupdir, scan.getName()).exists(), "the Storer keeps a bad scan in its backup folder");
		// A section whose id line is empty.
		File blank = scanFile(dir, MAC + "_1700000010_4.STR", "FULL", new String[][] {{"", "1", "A"}});
		storer().parse(blank, true, -1);
		assertFalse(blank.exists());
		assertTrue(new File(MainThread.backupdir, blank.getName()).exists(), "and one whose section line is blank");
	}

	@Test
	void deleteScanNamingTheWorkstationRemovesIt() throws Exception
	{
		File dir = Files.createTempDirectory(root.toPath(), "delete").toFile();
		storer().parse(scanFile(dir, MAC + "_1700000005_6.STR", "FULL", FULL_SCAN), true, -1);
		// the removal service's delete scan: directory name, no tree (the server's own), no MAC address
		File delete = new File(dir, "123456789012_1700000006_001.STR");
		// A delete scan in the ZFS delete format naming WS1, with an empty tree.
		SyncServiceUtils.createDeleteSTRFile(delete, WORKSTATION, "", SyncServiceUtils.ZFS_DELETE_STR, StorerServiceInit.tracer);
		// nds_tree gives the empty tree its value, TREE, the tree WS1 was stored under.
		StorerServiceInit.nds_tree = "TREE";
		storer().parse(delete, true, -1);
		assertFalse(delete.exists());
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:mgmtdb", "MW_DBA", "PASSWORD_PLACEHOLDER");
			 ResultSet rs = c.createStatement().executeQuery("select count(*) from cim.unitarycomputersystem where name = 'WS1'")) {
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1), "the workstation is gone");
		}
	}

	/** A scan with system, processor, BIOS, operating system, software (products, their installation), keyboard and IP sections, of WS3 with its network card. */
	static String[][] hardwareAndSoftware(String mac)
	{
		// The keyboard section holds Asset tag;1;KB-7 where the other sections hold an empty line;
		// the test later finds KB-7 as a custom value. The product section lists two instances,
		// which gives two software vendors.
		return new String[][] {
			{"1,CIM.UnitaryComputerSystem", "1", "A", "", "WS3", "Lab desk", "00000000"},
			{"200,CIM.LANEndPoint", "1", "A", "", mac, "00000000"},
			{"202,ManageWise.NDSName", "1", "A", "", "WS3.Workstations.Org", "TREE", "00000000"},
			{"203,ZENworks.SystemInfo", "1", "A", "", "Desktop", "SN-42", "TAG7", "OptiPlex", "WS3", "UUID-1", "DMI", "00000000"},
			{"204,CIM.Processor", "1", "A", "", "CPU0", "2", "", "Central Processor", "4", "2400", "2400", "F29", "00000000"},
			{"205,ZENworks.BIOS", "1", "A", "", "Phoenix", "20030101", "A1", "BIOS", "Phoenix BIOS", "BSN-9", "A05", "1", "65536", "00000000"},
			{"206,ZENworks.WinOperatingSystem", "1", "A", "", "Windows XP", "18", "5.1", "1252", "Microsoft Windows XP", "",
				"524288", "20040101", "261632", "1048576", "Workstation", "00000000"},
			{"207,CIM.Product", "2", "A", "", "Office", "Microsoft", "11.0", "00000000", "A", "", "Acrobat Reader", "Adobe", "6.0", "00000000"},
			{"209,ZENworks.ZENKeyboard", "1", "A", "Asset tag;1;KB-7", "500", "30", "US", "4", "Enhanced keyboard", "12", "00000000"},
			{"234,CIM.IPProtocolEndpoint", "1", "A", "", "192.0.2.5", "255.255.255.0", "00000000"},
			{"208,ZENworks.ExtendedProduct", "1", "A", "", "Microsoft", "Office", "11.0", "{90110409-6000-11D3}", "C:\\Program Files\\Office", "00000000"}};
	}

	@Test
	void scansWithHardwareAndSoftwareAreStoredInFullAndListedAsDuplicates() throws Exception
	{
		File dir = Files.createTempDirectory(root.toPath(), "full").toFile();
		// A single Parse stores both scans.
		Parse storer = storer();
		// the same machine scanned again after its network card was changed: stored a second time
		storer.parse(scanFile(dir, "00A0C9778899_1700000007_1.STR", "FULL", "WS3.Workstations.Org", "00A0C9778899",
			hardwareAndSoftware("00A0C9778899")), true, -1);
		// Same directory name WS3 with a different MAC.
		storer.parse(scanFile(dir, "00A0C9778800_1700000008_1.STR", "FULL", "WS3.Workstations.Org", "00A0C9778800",
			hardwareAndSoftware("00A0C9778800")), true, -1);
		try (Connection c = DriverManager.getConnection("jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb", "MW_DBA", "PASSWORD_PLACEHOLDER")) {
			// max(id$) picks the WS3 row stored last.
			ResultSet second = c.createStatement().executeQuery("select max(id$) from cim.unitarycomputersystem where name = 'WS3'");
			second.next();
			long computer = second.getLong(1);
			KyotoInventoryQuery query = new KyotoInventoryQuery(c, computer, KyotoInventoryQuery.SYBASE, false,
				new File(dir, "query.log").getPath());
			assertTrue(query.getSystemInfoSummary().elementAt(0).toString().contains("OptiPlex"));
			assertTrue(query.getProcessorSummary().elementAt(0).toString().contains("2400"));
			assertTrue(query.getBIOSSummary().elementAt(0).toString().contains("Phoenix BIOS"));
			assertTrue(query.getOperatingSystemSummary().elementAt(0).toString().contains("1048576"));
			assertEquals(2, query.getSoftwareVendors().size(), "both products of the scan");
			assertTrue(query.getProductInfo().elementAt(0).toString().contains("{90110409-6000-11D3}"));
			assertTrue(query.getKeyboardSummary().elementAt(0).toString().contains("Enhanced keyboard"));
			// Custom names and values are joined on cid and limited to the keyboard class.
			ResultSet custom = c.createStatement().executeQuery("select n.name, v.value from zenworks.customname n, zenworks.customvalue v"
				+ " where n.id = v.cid and n.class = 'ZENworks.ZENKeyboard'");
			assertTrue(custom.next(), "the keyboard's custom data");
			assertEquals("KB-7", custom.getString(2));
			assertTrue(query.getIPSummary().elementAt(0).toString().contains("255.255.255.0"));
			// fullSummary writes every summary to query.log, which the next check reads.
			query.fullSummary();
			String log = Files.readString(new File(dir, "query.log").toPath());
			assertTrue(log.contains("CIM.UnitaryComputerSystem Instances=1"), "every summary runs: " + log);
		}
		// System.out is captured around the tool's main and restored in finally; with -listwsdup
		// the output must list WS3 with its tree.
		PrintStream out = System.out;
		ByteArrayOutputStream listed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(listed, true));
		try {
			DatabaseOperator.main(new String[] {"-listwsdup", "-host=localhost", "-port=2638", "-user=MW_DBA", "-password=PASSWORD_PLACEHOLDER"});
		} finally {
			System.setOut(out);
		}
		assertTrue(listed.toString().contains("WS3.Workstations.Org.TREE"), listed.toString());
	}
}
