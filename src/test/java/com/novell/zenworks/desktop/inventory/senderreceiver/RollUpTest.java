/*
 * Builds the full roll-up path inside one test. A child JVM runs the web server with the XML-RPC
 * servlet. A Filesystem directory describes the service and its database, and the Receiver runs in
 * this JVM. The test waits until both Receiver services are registered, drops a scan into the push
 * folder, fires the Sender's schedule and expects a zip named for this server in ZipDir. The
 * finally block closes the Receiver and destroys the web server process, whether the checks pass
 * or not.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.application.zenworks.services.webserver.XMLRPCServlet;
import com.novell.application.zenworks.services.webserver.ZenWebServer;
import com.novell.utility.servicemanager.ServiceDataAccessor;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.NetAddress;
import com.novell.zenworks.desktop.inventory.senderreceiver.control.SenderScheduler;
import com.novell.zenworks.desktop.inventory.senderreceiver.receiver.Receiver;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;
import org.junit.jupiter.api.Test;

/**
 * A scan in the push folder is compressed and rolled up, when the roll-up schedule fires,
 * to the Receiver's file service on loopback (after the Sender asked the Receiver's cascading
 * base time service). Both services register with the web server's master XML-RPC servlet, which
 * passes the Sender's calls on to them; the web server runs as its own process.
 */
class RollUpTest
{
	/**
	 * Writes one directory object as directory/<lower-cased DN>/object.properties, one attribute
	 * per line; a space in a key is escaped with a backslash, as in Network\ Address.
	 */
	static void object(File root, String dn, String... attributes) throws Exception
	{
		File folder = new File(new File(root, "directory"), dn.toLowerCase());
		folder.mkdirs();
		Files.write(new File(folder, "object.properties").toPath(), String.join("\n", attributes).getBytes(StandardCharsets.ISO_8859_1));
	}

	/** Whether the service holds one of the first two registrations of the master servlet. */
	static boolean registered(XmlRpcClient master, String service)
	{
		// Counts a TRUE reply from setKeepAlive for id 1 or 2 as registered. Any exception, such
		// as the server not being up yet, reads as not registered, so the caller simply keeps
		// polling.
		try {
			for (String id : new String[] {"1", "2"})
				if (Boolean.TRUE.equals(master.execute("XMLRPCServlet.setKeepAlive", new Vector(Arrays.asList(service, id))))) return true;
		} catch (Exception e) { }
		return false;
	}

	@Test
	void senderRollsAScanUpToTheReceiver() throws Exception
	{
		File root = Files.createTempDirectory("rollup").toFile();
		File scanDir = new File(root, "scan");
		for (String d : new String[] {InventoryService.DBDIR, InventoryService.ENTPUSHDIR, InventoryService.ENTMERGEDIR}) new File(scanDir, d).mkdirs();
		int port;
		// Port 0 asks the system for a free port, which is released at once so the web server can
		// bind it.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		// The web server's settings: the chosen port and a single servlet, the XML-RPC servlet, at
		// the URL the client below calls.
		Files.writeString(new File(root, "zws.properties").toPath(), "XMLSecurityDir=" + root.getPath() + "\nport1=" + port
			+ "\nServlet.1.path=zws.jar\nServlet.1.file=" + XMLRPCServlet.class.getName().replace('.', '/')
			+ ".class\nServlet.1.url=/XMLRPCServlet/servlet/XMLRPCServlet\nServlet.1.type=jar\n");
		// The child JVM gets this test's class path and works in root, so it finds zws.properties
		// there; its output goes to zws.log.
		Process master = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), ZenWebServer.class.getName()).directory(root)
			.redirectErrorStream(true).redirectOutput(new File(root, "zws.log")).start();
		// Only this JVM's property changes; the child was started before this line.
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(root, ZWSConfig.JAR_FILE).getPath());

		// System properties for the server configuration, all set before ServerConfig.start.
		// ServerType goes in as an Integer object, which setProperty cannot store.
		System.setProperty("DirectoryProtocol", "Filesystem");
		System.setProperty("DirectoryRoot", new File(root, "directory").getPath());
		System.setProperty("zeninv.h2.url", "jdbc:h2:mem:rollup;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '" + com.sybase.jdbc.SybDriver.SCHEMA + "'");
		System.setProperty("InventoryServiceDN", "InvService.Org");
		System.setProperty("InventoryServerDN", "InvServer.Org");
		System.setProperty("NDSTree", "TREE");
		System.getProperties().put("ServerType", Integer.valueOf(2));
		// A chain of objects: the service names a database location policy, the policy names the
		// database object, and that object holds the JDBC driver, URL and account.
		object(root, "InvService.Org", "zeninvRole=25", "zeninvScanFilePath=" + scanDir.getPath(),
			"zeninvComponentStatus=octets:6.5 12 0", "zeninvDictionaryPath=" + root.getPath(),
			"zeninvDatabaseLocationPolicy=DBPolicy.Org");
		object(root, "DBPolicy.Org", "zenlocDatabaseObject=InvDB.Org");
		object(root, "InvDB.Org", "Network\\ Address=localhost", "zendbUser=octets:MW_DBA", "zendbPassword=octets:secret",
			"zendbJDBCDriver=octets:com.sybase.jdbc.SybDriver", "zendbJDBCProtocol=octets:jdbc:",
			"zendbJDBCSubProtocol=octets:sybase:", "zendbJDBCSubName=octets:Tds:", "zendbDatabaseType=0",
			"zendbJDBCPort=octets:2638", "zendbURL=jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb&JCONNECT_VERSION=4");
		ServerConfig.start(new ServiceDataAccessor() { public void setState(int state) { } }, new String[0]);
		Hashtable config = ServerConfig.getServerConfigProperties();
		Vector next = new Vector();
		next.addElement(new NetAddress(NetAddress.HOST, 0, "127.0.0.1"));
		config.put("NextLevelServerIPAddress", next);
		config.put("NextLevelServerDN", "RCV.Org");
		config.put("PortNumberForXMLRPC", Integer.valueOf(port));

		// The Receiver starts before the poll so its services can register with the servlet.
		Receiver receiver = new Receiver(new CheckPoint());
		receiver.go();
		try {
		XmlRpcClient client = new XmlRpcClient("http://127.0.0.1:" + port + "/XMLRPCServlet/servlet/XMLRPCServlet");
		// Waits up to 60 seconds for the receiver service and the cascading base time service to
		// both hold a registration.
		for (int i = 0; i < 60 && !(registered(client, "zeninvReceiverService") && registered(client, "zenInvCascadeBaseTimeService")); i++)
			Thread.sleep(1000);

		File push = new File(scanDir, InventoryService.ENTPUSHDIR);
		Files.write(new File(push, "WS1_7.STR").toPath(), "scan".getBytes());
		// Fires the roll-up schedule directly instead of waiting for its time.
		SenderScheduler.fire();
		File zipDir = new File(push, "ZipDir");
		// list() returns null while ZipDir does not exist yet, so the loop polls up to 30 seconds
		// for the folder to appear with a file in it.
		for (int i = 0; i < 30 && (zipDir.list() == null || zipDir.list().length == 0); i++) Thread.sleep(1000);
		assertEquals(1, zipDir.list().length);
		// The name ends in #InvServer#TREE#1.zip, taken from the server DN InvServer.Org and the
		// tree TREE set above.
		assertTrue(zipDir.list()[0].endsWith("#InvServer#TREE#1.zip"), zipDir.list()[0]);
		assertFalse(Arrays.asList(push.list()).contains(zipDir.list()[0]));
		} finally {
			receiver.close(true);
			master.destroy();
		}
	}
}
