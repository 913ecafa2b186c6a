package com.novell.zenworks.desktop.inventory.InvSyncService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job V16: the sync scheduler service registers the schedule of the Inventory Service object's
 * zeninvSyncRepeatInterval (stored form "type;minutes") with the inventory scheduler, and does
 * not start on a schedule it cannot read.
 */
class InventorySyncServiceSchedulerTest
{
	static final String SERVICE = "SyncService.Org";
	static File directory;

	static void object(String dn, String... attributes) throws Exception
	{
		File folder = new File(directory, dn.toLowerCase());
		folder.mkdirs();
		Files.write(new File(folder, "object.properties").toPath(), String.join("\n", attributes).getBytes(StandardCharsets.ISO_8859_1));
	}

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
		ServerConfig.start(state -> { }, new String[0]);
	}

	@Test
	void syncScheduleIsRegistered() throws Exception
	{
		int[] state = {-1};
		ManageableService scheduler = InventorySyncServiceScheduler.start(s -> state[0] = s, new String[0]);
		assertNotNull(scheduler);
		assertEquals(2, state[0], "the service runs with the schedule registered");
		scheduler.stop(s -> state[0] = s);
		assertEquals(0, state[0]);
	}

	@Test
	void unreadableScheduleKeepsServiceFromStarting() throws Exception
	{
		service("every hour");
		try {
			int[] state = {-1};
			assertNull(InventorySyncServiceScheduler.start(s -> state[0] = s, new String[0]));
			assertEquals(3, state[0], "the start stays pending");
		} finally {
			service("9;60");
		}
	}
}
