/*
 * Starts the service manager as a child JVM in a temporary root that holds its directory objects,
 * Directory.properties and config.properties, then drives it with the start and stop tools from
 * this JVM. The tools find the manager through ServiceManagerServerInfo. The test first expects
 * the not-running error, then polls until restoreInfo yields a valid port. Each reply is whatever
 * the tool's main prints. A second manager on the same root must exit with a non-zero code while
 * the first stays alive.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.utility.servicemanager.ServiceManagerServerInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The inventory server started for a leaf role (Filesystem directory) starts
 * the role's services (a role with workstations the sync service too) and records its address with ServiceManagerServerInfo, where the start and
 * stop tools find it to start and stop one service by name; a second start on the same host is
 * refused.
 */
class ZENWorksInventoryServiceManagerTest
{
	/**
	 * Set at the start of the test; object writes beneath it and each manager uses it as its
	 * working folder.
	 */
	static File root;

	static void object(String dn, String... attributes) throws Exception
	{
		File folder = new File(new File(root, "directory"), dn.toLowerCase());
		folder.mkdirs();
		Files.write(new File(folder, "object.properties").toPath(), String.join("\n", attributes).getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * The manager inherits this JVM's class path and library path. Its property files and
	 * directory root are given relative to root, its working folder, and its output goes to the
	 * named log.
	 */
	static Process manager(String log) throws Exception
	{
		return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-Djava.library.path=" + System.getProperty("java.library.path"), "-DDirectoryProp=Directory.properties",
			"-DConfigFile=config.properties", "-DDirectoryRoot=directory", "-cp", System.getProperty("java.class.path"),
			ZENWorksInventoryServiceManager.class.getName()).directory(root).redirectErrorStream(true)
			.redirectOutput(new File(root, log)).start();
	}

	/** What a tool's main prints. */
	static String run(Class<?> tool, String service) throws Exception
	{
		// System.out is swapped for a buffer and restored in finally, so a tool that throws still
		// leaves the console in place. The array is cast to Object so that reflection passes it as
		// the single argument instead of spreading it.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			tool.getMethod("main", String[].class).invoke(null, (Object) new String[] {service});
		} finally {
			System.setOut(out);
		}
		return bytes.toString().trim();
	}

	@Test
	void serverStartsRoleServicesAndToolsStartAndStopOneByName() throws Exception
	{
		root = Files.createTempDirectory("invmgr").toFile();
		File scanDir = new File(root, "scan");
		new File(scanDir, "EntPushDir").mkdirs();
		// Backslashes become forward slashes because a backslash in properties text starts an
		// escape.
		object("InvService.Org", "zeninvRole=1", "zeninvHostServer=InvServer.Org", "zeninvScanFilePath=" + scanDir.getPath().replace("\\", "/"),
			"zeninvComponentStatus=octets:6.5 12 0", "zeninvDictionaryPath=" + scanDir.getPath().replace("\\", "/"),
			"zeninvRollUpPolicy=RollUp.Org");
		object("RollUp.Org", "zeninvInventoryServerIPAddress=127.0.0.1", "zeninvInventoryServer=Upper.Org.TREE",
			"zeninvSchedule=octets:9;60");
		object("Upper.Org", "zeninvComponentStatus=octets:6.5 12 0");
		int port;
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		Files.writeString(new File(root, "Directory.properties").toPath(), "DirectoryProtocol=Filesystem\n");
		// SingletonPort gets the free port found above; the test expects a second manager on this
		// configuration to be refused.
		Files.writeString(new File(root, "config.properties").toPath(),
			"NDSTree=TREE\nInventoryServiceDN=InvService.Org\nSingletonPort=" + port + "\n");
		// the manager records its address beside lib/zenutility.jar of its class path
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator
			+ new File(root, "lib" + File.separator + "zenutility.jar").getPath());
		// MgrName names the manager the tools look for, and it shows up in the not-running
		// message.
		System.setProperty("MgrName", "ZENWorksInvService");
		assertTrue(run(ZENWorksInventoryStopService.class, "Scheduler").startsWith("ERROR the service manager ZENWorksInvService is not running"));

		Process server = manager("server.log");
		try {
			// Polls up to 300 times at 100 ms for the manager to record a port.
			for (int i = 0; i < 300 && ServiceManagerServerInfo.restoreInfo().getPort() == ServiceManagerServerInfo.INVALID_PORT_NUMBER; i++) {
				Thread.sleep(100);
			}
			// Each reply is OK or ERROR, then the service name and a number; stopping and then
			// starting Scheduler give 0 and 2.
			assertEquals("OK Scheduler Service 0", run(ZENWorksInventoryStopService.class, "Scheduler"));
			assertEquals("OK Scheduler Service 2", run(ZENWorksInventoryStartService.class, "Scheduler"));
			assertEquals("ERROR no service Bogus Service", run(ZENWorksInventoryStopService.class, "Bogus"));
			assertEquals("OK Inventory Sync Service 0", run(ZENWorksInventoryStopService.class, "Inventory Sync"),
				"a role with workstations runs the sync service");

			// Same root and configuration as the running manager.
			Process second = manager("second.log");
			assertTrue(second.waitFor(10, TimeUnit.SECONDS));
			assertNotEquals(0, second.exitValue(), "a second server on the same host is refused");
			assertTrue(server.isAlive());
		} finally {
			// destroy ends the first manager even when an assertion fails.
			server.destroy();
		}
	}
}
