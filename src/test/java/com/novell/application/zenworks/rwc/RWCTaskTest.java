package com.novell.application.zenworks.rwc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.emframe.dev.EMFrameHost;

import com.novell.application.zenworks.loader.ZENLoader;
import com.novell.application.zenworks.loader.ZENLoaderXMLRPC;
import com.novell.application.zenworks.services.webserver.XMLRPCServlet;
import com.novell.application.zenworks.services.webserver.ZenWebServer;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.xmlrpc.XmlRpcClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote web console task in the web host stand-in on loopback: the first visit shows the
 * licensing page, then the object named is checked (its class, then the XML-RPC server at its
 * address).
 */
class RWCTaskTest
{
	static String get(int port, String query) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/task?class=" + RWCTask.class.getName() + query).openConnection();
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	static int freePort() throws Exception
	{
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * A server's loader runs the web server (its port answered on UDP 1229) and the loader's
	 * XML-RPC service, which registers with the master servlet; the task finds the services in the
	 * master's XMDF and, with no agent among them, lists the loaded modules.
	 */
	@Test
	void listsTheModulesOfAServerFoundThroughItsWebServer(@TempDir File dir) throws Exception
	{
		int zws = freePort();
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir.getPath() + "\nport1=" + zws
			+ "\nServlet.1.path=zws.jar\nServlet.1.file=" + XMLRPCServlet.class.getName().replace('.', '/')
			+ ".class\nServlet.1.url=/XMLRPCServlet/servlet/XMLRPCServlet\nServlet.1.type=jar\n");
		Files.writeString(new File(dir, "loader.xml").toPath(), "<Loader><Log>" + new File(dir, "loader.log").getPath() + "</Log>"
			+ "<Module Name=\"zws\"><Class>" + ZenWebServer.class.getName() + "</Class></Module>"
			+ "<Module Name=\"admin\"><Class>" + ZENLoaderXMLRPC.class.getName() + "</Class></Module></Loader>");
		Process loader = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), ZENLoader.class.getName(), "loader.xml").directory(dir)
			.redirectErrorStream(true).redirectOutput(new File(dir, "out.log")).start();
		EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
		int port = freePort();
		host.start(port);
		try {
			XmlRpcClient master = new XmlRpcClient("http://127.0.0.1:" + zws + "/XMLRPCServlet/servlet/XMLRPCServlet");
			for (int i = 0; i < 90; i++, Thread.sleep(1000)) {
				try {
					if (((Vector) master.execute("XMLRPCServlet.getXMDF", new Vector())).elementAt(0).toString().contains("<name>ZENLoaderXMLRPC</name>")) break;
				} catch (Exception e) { }
			}
			String html = get(port, "&nextState=showAvailableRWCAgents&dnsNameTF=127.0.0.1");
			assertTrue(html.contains("<h2>rwc.RWCModules</h2>") && html.contains("<td>SERVICE_NAME</td><td>List</td>"), html);
		} finally {
			host.stop();
			loader.destroy();
			loader.waitFor(10, TimeUnit.SECONDS);
		}
	}

	@Test
	void checksTheObjectOfTheConsole() throws Exception
	{
		EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		host.start(port);
		try {
			assertTrue(get(port, "").contains("<h2>zfs.LicenseNag</h2>"));
			String html = get(port, "&nextState=showAvailableRWCAgents&ndsNameTF=Admin.Org");
			assertTrue(html.contains("<h2>dev.GenErr</h2>") && html.contains("RWC.STR.invalidNDSTypeKey"), html);
			// the torn-off window checks the object named before, which the task keeps
			html = get(port, "&nextState=tearOff");
			assertTrue(html.contains("RWC.STR.invalidNDSTypeKey") && html.contains("window.close()"), html);
			// a subscriber's address is read from the tree; no web server answers there
			html = get(port, "&nextState=showAvailableRWCAgents&ndsNameTF=Subscriber.TED.Org");
			assertTrue(html.contains("RWC.ERROR.remoteServerDown") && html.contains("<td>RWC_OBJECT_NAME</td>"), html);
		} finally {
			host.stop();
		}
	}
}
