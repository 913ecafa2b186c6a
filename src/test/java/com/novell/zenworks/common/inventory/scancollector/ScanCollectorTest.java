/*
 * Uploads a scan to a running Scan Collector and checks that it arrives. The test builds a
 * filesystem-backed directory holding the service object, its database policy and its database,
 * and points the database at an in-memory H2 instance. It starts ServerConfig, then the collector,
 * and reads the file service's worker port through reflection. A file is uploaded through
 * FileTransferClientImpl and must reach the scan folder byte for byte. The state callback reports
 * 2 once the collector runs and 0 after it stops.
 */
package com.novell.zenworks.common.inventory.scancollector;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.application.zenworks.services.utils.XMLWorker;
import com.novell.utility.servicemanager.ManageableService;
import com.novell.zenworks.common.inventory.ifs.client.FileTransferClientImpl;
import com.novell.zenworks.common.inventory.ifs.server.FileServiceController;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * A scan an agent uploads through the file service client to the Scan
 * Collector's file service, on loopback, lands in the scan folder.
 */
class ScanCollectorTest
{
	/**
	 * Each object becomes a folder named by the lower-cased DN under root/directory, holding its
	 * attributes as lines of object.properties in ISO-8859-1.
	 */
	static void object(File root, String dn, String... attributes) throws Exception
	{
		File folder = new File(new File(root, "directory"), dn.toLowerCase());
		folder.mkdirs();
		Files.write(new File(folder, "object.properties").toPath(), String.join("\n", attributes).getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	void uploadedScanLandsInTheScanFolder() throws Exception
	{
		File root = Files.createTempDirectory("scancollector").toFile();
		File scanDir = new File(root, "scan");
		scanDir.mkdirs();
		// the file service's web server reads its settings beside the jar of the XML-RPC extensions
		Files.writeString(new File(root, "zws.properties").toPath(), "XMLSecurityDir=" + root.getPath() + "\n");
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(root, ZWSConfig.JAR_FILE).getPath());

		System.setProperty("DirectoryProtocol", "Filesystem");
		System.setProperty("DirectoryRoot", new File(root, "directory").getPath());
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive between connections, and INIT
		// runs the schema script named by SybDriver.SCHEMA when it is opened.
		System.setProperty("zeninv.h2.url", "jdbc:h2:mem:collector;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '" + com.sybase.jdbc.SybDriver.SCHEMA + "'");
		System.setProperty("InventoryServiceDN", "InvService.Org");
		System.setProperty("InventoryServerDN", "InvServer.Org");
		System.setProperty("NDSTree", "TREE");
		// ServerType is stored as an Integer object, which System.setProperty cannot do because it
		// only takes strings.
		System.getProperties().put("ServerType", Integer.valueOf(2));
		// The scan file path sends uploads to scanDir, and the policy chain runs from the service
		// to DBPolicy.Org to InvDB.Org.
		object(root, "InvService.Org", "zeninvRole=25", "zeninvScanFilePath=" + scanDir.getPath(),
			"zeninvComponentStatus=octets:6.5 12 0", "zeninvDictionaryPath=" + root.getPath(),
			"zeninvDatabaseLocationPolicy=DBPolicy.Org");
		object(root, "DBPolicy.Org", "zenlocDatabaseObject=InvDB.Org");
		// In the properties text "Network\ Address" escapes the space, so the key reads as
		// "Network Address".
		object(root, "InvDB.Org", "Network\\ Address=localhost", "zendbUser=octets:MW_DBA", "zendbPassword=octets:secret",
			"zendbJDBCDriver=octets:com.sybase.jdbc.SybDriver", "zendbJDBCProtocol=octets:jdbc:",
			"zendbJDBCSubProtocol=octets:sybase:", "zendbJDBCSubName=octets:Tds:", "zendbDatabaseType=0",
			"zendbJDBCPort=octets:2638", "zendbURL=jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb");
		// ServerConfig is started before the collector, and its state reports are ignored.
		ServerConfig.start(state -> { }, new String[0]);

		int[] state = {-1};
		// The callback records each state the collector reports, so the last value is the current
		// one.
		ManageableService collector = ScanCollector.start(s -> state[0] = s, new String[0]);
		try {
			assertEquals(2, state[0], "the Scan Collector runs");
			// the address the file service's own web server listens on (the master servlet, which
			// passes agents' calls on, first hears of a worker 30 s after its start)
			Field fileService = FileServiceController.class.getDeclaredField("fileService");
			fileService.setAccessible(true);
			Field port = XMLWorker.class.getDeclaredField("port");
			port.setAccessible(true);
			// The worker port is read from the controller of the running collector's service
			// instance.
			int workerPort = port.getInt(fileService.get(ScanCollectorService.getServiceInstance(null).controller));

			File scan = new File(root, "00A0C9112233_1700000000_1.STR");
			// The contents are compared as raw bytes, so the UTF-16BE encoding only needs to be
			// the same on both sides.
			Files.write(scan.toPath(), "scan of WS1".getBytes(StandardCharsets.UTF_16BE));
			Properties props = new Properties();
			props.setProperty("url", "http://127.0.0.1:" + workerPort + "/");
			props.setProperty("serviceName", ScanCollectorConstants.SERVICE_NAME);
			props.setProperty("credentials", root.getPath());
			FileTransferClientImpl agent = new FileTransferClientImpl(props);
			// copyFile uploads the local file under its bare name, and the collector places it in
			// scanDir.
			assertTrue(agent.copyFile(scan.getPath(), scan.getName()), "the upload succeeds");
			agent.shutdown();
			assertArrayEquals(Files.readAllBytes(scan.toPath()), Files.readAllBytes(new File(scanDir, scan.getName()).toPath()));
		} finally {
			// Stopping in finally halts the collector even when an assertion fails; the stop
			// reports state 0.
			collector.stop(s -> state[0] = s);
		}
		assertEquals(0, state[0]);
	}
}
