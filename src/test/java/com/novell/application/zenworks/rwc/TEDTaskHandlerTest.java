/*
 * Runs a web server and a Receiver subscriber as separate JVMs in a temporary folder holding their
 * property files, then starts the console host. It polls the master servlet's XMDF until a TED
 * service is listed, then requests the task for the loopback address. The expected page is the TED
 * configuration showing the working directory written to TEDNode.properties.
 */
package com.novell.application.zenworks.rwc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.webserver.XMLRPCServlet;
import com.novell.application.zenworks.services.webserver.ZenWebServer;
import com.novell.application.zenworks.ted.Receiver;
import com.novell.emframe.dev.EMFrameHost;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.xmlrpc.XmlRpcClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A subscriber started by its command registers its TED service with the master servlet of the
 * web server beside it; the remote web console task finds it there and shows the subscriber's
 * configuration page.
 */
class TEDTaskHandlerTest
{
	@Test
	void showsTheConfigurationOfASubscriber(@TempDir File dir) throws Exception
	{
		// The port was free when freePort's socket bound and closed it; the web server process
		// binds it afterwards.
		int zws = RWCTaskTest.freePort();
		// port1 is the web server's port, and the servlet URL is the one the client below polls.
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir.getPath() + "\nport1=" + zws
			+ "\nServlet.1.path=zws.jar\nServlet.1.file=" + XMLRPCServlet.class.getName().replace('.', '/')
			+ ".class\nServlet.1.url=/XMLRPCServlet/servlet/XMLRPCServlet\nServlet.1.type=jar\n");
		File work = new File(dir, "work");
		// This working directory is the value the configuration page must show.
		Files.writeString(new File(dir, "TEDNode.properties").toPath(), "workingdir=" + work + "\nschedule.type=Immediately\n");
		// Child JVMs reuse the test's own Java runtime and class path.
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		String cp = System.getProperty("java.class.path");
		Process master = new ProcessBuilder(java, "-cp", cp, ZenWebServer.class.getName()).directory(dir)
			.redirectErrorStream(true).redirectOutput(new File(dir, "zws.log")).start();
		// The subscriber runs in the same folder, so it reads the TEDNode.properties written
		// there.
		Process subscriber = new ProcessBuilder(java, "-cp", cp, Receiver.class.getName(), "-nobroker",
			String.valueOf(RWCTaskTest.freePort()), "-hosts", "127.0.0.1", "TEST-TREE").directory(dir)
			.redirectErrorStream(true).redirectOutput(new File(dir, "sub.log")).start();
		EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
		int port = RWCTaskTest.freePort();
		host.start(port);
		try {
			XmlRpcClient client = new XmlRpcClient("http://127.0.0.1:" + zws + "/XMLRPCServlet/servlet/XMLRPCServlet");
			// Polls at most 90 times, sleeping one second after each pass. Errors while the server
			// is starting are ignored. If TED never appears, the loop just ends and the assertion
			// below fails.
			for (int i = 0; i < 90; i++, Thread.sleep(1000)) {
				try {
					if (((Vector) client.execute("XMLRPCServlet.getXMDF", new Vector())).elementAt(0).toString().contains("<name>TED</name>")) break;
				} catch (Exception e) { }
			}
			String html = RWCTaskTest.get(port, "&nextState=showAvailableRWCAgents&dnsNameTF=127.0.0.1");
			// The page text is the assertion message, so a failure shows what was served.
			assertTrue(html.contains("<h2>rwc.TEDConfiguration</h2>") && html.contains("<td>WORKING_DIRECTORY</td><td>" + work + "</td>"), html);
		} finally {
			// Stops the host, then destroys both children and waits up to ten seconds for each.
			host.stop();
			subscriber.destroy();
			master.destroy();
			subscriber.waitFor(10, TimeUnit.SECONDS);
			master.waitFor(10, TimeUnit.SECONDS);
		}
	}
}
