/*
 * Runs the inventory removal service against a directory kept as folders of properties files and
 * an H2 in-memory database. The test first writes the directory objects for the inventory service,
 * its database policy and its database, then starts the server configuration. Next it writes a
 * removal list that holds a comment, a blank line and two machine DNs, and starts and stops the
 * service. It checks that the service reported state 0 and that the scan folder holds two files
 * ending in _001.STR, one of which names a listed machine when read as UTF-16BE.
 */
package com.novell.zenworks.system.inventory.InventoryRemoval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The Inventory Removal Service reads the machine DNs of InventoryRemovalList.txt (in the
 * FilePath folder of InventoryRemoval.properties; the test's copy names target/inventory-removal)
 * and, on a standalone server, drops one delete scan a machine into the scan folder for the
 * Selector and Storer.
 */
class InventoryRemovalServiceTest
{
	/**
	 * Temp folder that holds both the directory tree and the scan folder; the test sets it before
	 * object is called, since object builds its paths from it.
	 */
	static File root;

	/**
	 * Writes one directory object as attribute=value lines in directory/<dn in lower
	 * case>/object.properties; for example InvService.Org becomes
	 * directory/invservice.org/object.properties.
	 */
	static void object(String dn, String... attributes) throws Exception
	{
		File folder = new File(new File(root, "directory"), dn.toLowerCase());
		folder.mkdirs();
		Files.write(new File(folder, "object.properties").toPath(), String.join("\n", attributes).getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	void listedMachinesGetDeleteScansInTheScanFolder() throws Exception
	{
		root = Files.createTempDirectory("invremoval").toFile();
		File scanDir = new File(root, "scan");
		scanDir.mkdirs();
		// These properties point directory access at the folder tree built below, and the database
		// at an H2 memory database created from the stub driver's schema script; DB_CLOSE_DELAY=-1
		// keeps that database alive after its last connection closes.
		System.setProperty("DirectoryProtocol", "Filesystem");
		System.setProperty("DirectoryRoot", new File(root, "directory").getPath());
		System.setProperty("zeninv.h2.url", "jdbc:h2:mem:removal;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '"
			+ com.sybase.jdbc.SybDriver.SCHEMA + "'");
		System.setProperty("InventoryServiceDN", "InvService.Org");
		System.setProperty("InventoryServerDN", "InvServer.Org");
		System.setProperty("NDSTree", "TREE");
		// Stored as an Integer object, which System.setProperty cannot do because it only takes
		// strings.
		System.getProperties().put("ServerType", Integer.valueOf(2));
		// Paths are written with forward slashes because backslash is an escape in these files, as
		// Network\ Address on the database object shows; the service object links to the policy,
		// and the policy links to the database object.
		object("InvService.Org", "zeninvRole=25", "zeninvScanFilePath=" + scanDir.getPath().replace("\\", "/"),
			"zeninvComponentStatus=octets:6.5 12 0", "zeninvDictionaryPath=" + root.getPath().replace("\\", "/"),
			"zeninvDatabaseLocationPolicy=DBPolicy.Org");
		object("DBPolicy.Org", "zenlocDatabaseObject=InvDB.Org");
		object("InvDB.Org", "Network\\ Address=localhost", "zendbUser=octets:MW_DBA", "zendbPassword=octets:secret",
			"zendbJDBCDriver=octets:com.sybase.jdbc.SybDriver", "zendbJDBCProtocol=octets:jdbc:",
			"zendbJDBCSubProtocol=octets:sybase:", "zendbJDBCSubName=octets:Tds:", "zendbDatabaseType=0",
			"zendbJDBCPort=octets:2638", "zendbURL=jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb");
		// Loads the server configuration from the objects above before the removal service is
		// started; its state callback is ignored.
		ServerConfig.start(state -> { }, new String[0]);

		// A relative path, so it is resolved against the working directory the tests run in.
		File listFolder = new File("target/inventory-removal");
		listFolder.mkdirs();
		// Only the two DN lines should yield scans; the comment and blank lines must not, which
		// the count of 2 below checks.
		Files.writeString(new File(listFolder, "InventoryRemovalList.txt").toPath(),
			"# machines to remove\n\nWS1.Workstations.Org\nWS2.Workstations.Org\n");
		// One-element array so that the lambda can record the last reported state; -1 stays if
		// nothing is reported.
		int[] state = {-1};
		ManageableService service = InventoryRemovalService.start(s -> state[0] = s, new String[0]);
		// stop follows start at once, so the assertion depends on start having reported state 0 by
		// the time it returns.
		service.stop(s -> { });
		assertEquals(0, state[0], "the service ends when the list is done");

		String[] scans = scanDir.list((d, n) -> n.endsWith("_001.STR"));
		assertEquals(2, scans.length, "one delete scan a listed machine");
		// Scans are read as UTF-16BE; File.list gives no fixed order, so either machine name is
		// accepted.
		String scan = new String(Files.readAllBytes(new File(scanDir, scans[0]).toPath()), StandardCharsets.UTF_16BE);
		assertTrue(scan.contains("WS1.Workstations.Org") || scan.contains("WS2.Workstations.Org"), scan);
	}
}
