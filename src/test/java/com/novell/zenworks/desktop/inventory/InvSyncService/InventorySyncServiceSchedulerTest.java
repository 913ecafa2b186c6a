/*
 * Tests the sync scheduler and the sync service against a filesystem-backed directory and an
 * in-memory H2 database, which @BeforeAll builds once before starting ServerConfig. All tests
 * share the service object. The unreadable-schedule test rewrites that object and restores "9;60"
 * in finally, so later tests see a valid schedule. The last test writes a scan through
 * StorerTest's private scanFile helper, starts the Selector, fires the sync, and waits for the
 * delete scan.
 */
package com.novell.zenworks.desktop.inventory.InvSyncService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.selector.SelectorServiceInit;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The sync scheduler service registers the schedule of the Inventory Service object's
 * zeninvSyncRepeatInterval (stored form "type;minutes") with the inventory scheduler, and does
 * not start on a schedule it cannot read; the running sync service writes a delete scan for a
 * workstation whose scan the Selector took and that the directory does not hold.
 */
class InventorySyncServiceSchedulerTest
{
	static final String SERVICE = "SyncService.Org";
	static File directory;

	/**
	 * Writes an object as object.properties in a folder named by the lower-cased DN under the
	 * directory root.
	 */
	static void object(String dn, String... attributes) throws Exception
	{
		File folder = new File(directory, dn.toLowerCase());
		folder.mkdirs();
		Files.write(new File(folder, "object.properties").toPath(), String.join("\n", attributes).getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * Rewrites the service object, changing only the sync interval; '\' separators become '/' so
	 * no backslash reaches the properties text.
	 */
	static void service(String syncInterval) throws Exception
	{
		object(SERVICE, "zeninvRole=25", "zeninvScanFilePath=" + directory.getParent().replace("\\", "/"),
			"zeninvComponentStatus=octets:6.5 12 0", "zeninvDictionaryPath=" + directory.getParent().replace("\\", "/"),
			"zeninvDatabaseLocationPolicy=SyncDBPolicy.Org",
			"zeninvSyncRepeatInterval=octets:" + syncInterval);
	}

	@BeforeAll
	static void serverConfiguration() throws Exception
	{
		directory = new File(Files.createTempDirectory("sync").toFile(), "directory");
		System.setProperty("DirectoryProtocol", "Filesystem");
		System.setProperty("DirectoryRoot", directory.getPath());
		System.setProperty("zeninv.h2.url", "jdbc:h2:mem:syncdb;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '"
			+ com.sybase.jdbc.SybDriver.SCHEMA + "'");
		System.setProperty("InventoryServiceDN", SERVICE);
		System.setProperty("InventoryServerDN", "InvServer.Org");
		System.setProperty("NDSTree", "TREE");
		System.getProperties().put("ServerType", Integer.valueOf(2));
		service("9;60");
		object("SyncDBPolicy.Org", "zenlocDatabaseObject=SyncDB.Org");
		object("SyncDB.Org", "Network\\ Address=localhost", "zendbUser=octets:MW_DBA", "zendbPassword=octets:secret",
			"zendbJDBCDriver=octets:com.sybase.jdbc.SybDriver", "zendbJDBCProtocol=octets:jdbc:",
			"zendbJDBCSubProtocol=octets:sybase:", "zendbJDBCSubName=octets:Tds:", "zendbDatabaseType=0",
			"zendbJDBCPort=octets:2638", "zendbURL=jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb");
		// ServerConfig reads the objects written above, so it is started only after they exist;
		// its state reports are ignored.
		ServerConfig.start(state -> { }, new String[0]);
	}

	@Test
	void syncScheduleIsRegistered() throws Exception
	{
		int[] state = {-1};
		// start returns the service and reports state 2 once the schedule is registered.
		ManageableService scheduler = InventorySyncServiceScheduler.start(s -> state[0] = s, new String[0]);
		assertNotNull(scheduler);
		assertEquals(2, state[0], "the service runs with the schedule registered");
		scheduler.stop(s -> state[0] = s);
		assertEquals(0, state[0]);
	}

	@Test
	void unreadableScheduleKeepsServiceFromStarting() throws Exception
	{
		// "every hour" does not follow the stored form, so the schedule cannot be read.
		service("every hour");
		try {
			int[] state = {-1};
			// On a failed start, start returns null and reports state 0.
			assertNull(InventorySyncServiceScheduler.start(s -> state[0] = s, new String[0]));
			assertEquals(0, state[0], "the start fails");
		} finally {
			// Restoring the valid interval here keeps later tests from starting on the broken
			// schedule.
			service("9;60");
		}
	}

	@Test
	void deleteScanOverALongerOldFileEndsAtItsEofMarker() throws Exception
	{
		// The old file is 4096 zero bytes, longer than any content written over it.
		File delete = new File(Files.createTempDirectory("delete").toFile(), "00A0C9112233_1700000000_001.STR");
		Files.write(delete.toPath(), new byte[4096]);
		assertTrue(SyncServiceUtils.createDeleteSTRFile(delete, "WS1.Workstations.Org", "TREE", SyncServiceUtils.ZFD_DELETE_STR,
			Tracer.getTracer("Z_InvSyncService", "ZENInv - Inventory Sync Service", Tracer.BACKGROUND)));
		byte[] bytes = Files.readAllBytes(delete.toPath());
		// "[EOF]" is 5 characters, 10 bytes in UTF-16BE, so the file must end exactly there; zero
		// bytes left over from the old file would fail the check.
		assertEquals("[EOF]", new String(bytes, bytes.length - 10, 10, StandardCharsets.UTF_16BE));
	}

	@Test
	void syncServiceDeletesWorkstationMissingFromTheDirectory() throws Exception
	{
		// scanDir is the folder named by zeninvScanFilePath, and dbDir sits under it at
		// InventoryService.DBDIR.
		File scanDir = directory.getParentFile(), dbDir = new File(scanDir, InventoryService.DBDIR);
		dbDir.mkdirs();
		ManageableService sync = ManagableSyncService.start(s -> { }, new String[0]);
		// a scan of WS1.Workstations.Org (StorerTest's), which the directory does not hold, after the sync service started
		Method scanFile = Class.forName("com.novell.zenworks.desktop.inventory.storer.StorerTest")
			.getDeclaredMethod("scanFile", File.class, String.class, String.class, String[][].class);
		scanFile.setAccessible(true);
		scanFile.invoke(null, scanDir, "00A0C9112233_1700000000_1.STR", "FULL",
			new String[][] {{"1,CIM.UnitaryComputerSystem", "1", "A", "", "WS1", "Accounting desk", "00000000"}});
		// The Selector starts only after the scan is written.
		SelectorServiceInit.start(state -> { }, new String[0]);
		// the Selector keeps the file name without the sequence number; the delete scan follows it
		File delete = new File(scanDir, "00A0C9112233_1700000000_001.STR"), selected = new File(dbDir, delete.getName());
		try {
			// Waits up to 60 × 500 ms, 30 s in all, for the scan to appear in dbDir, showing the
			// Selector has taken it.
			for (int i = 0; i < 60 && !new File(dbDir, "00A0C9112233_1700000000_1.STR").exists(); i++)
				Thread.sleep(500);
			// Fires the sync at once instead of waiting for the schedule.
			ManagableSyncService.syncServiceFire();
			// The Selector may already have moved the delete scan into dbDir, so a file in either
			// place ends the wait.
			for (int i = 0; i < 60 && !delete.exists() && !selected.exists(); i++)
				Thread.sleep(500);
		} finally {
			// Both services are stopped in finally, so a failed wait does not leave them running.
			SelectorServiceInit.getCheckPointObj().stop();
			sync.stop(s -> { });
		}
		assertTrue(delete.exists() || selected.exists(), "the sync service writes a delete scan for the workstation");
	}
}
