package com.novell.application.zenworks.rwc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.emframe.dev.EMFrameHost;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.jupiter.api.Test;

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
