package com.novell.application.zenworks.ted;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.emframe.dev.EMFrameHost;

import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote web console's distribution status page, through TEDTaskHandler, on a subscriber started
 * in this JVM by its command over a working folder that holds received versions: the page lists the
 * distributions by tree and DN, shows the latest version with its sender and status, and resets an
 * extracted version so that it can be extracted again.
 */
class TEDReceivedDistributionsTest
{
	@Test
	void listsShowsAndResetsTheDistributionsASubscriberReceived(@TempDir File dir) throws Exception
	{
		File tree = new File(dir, "tree.txt");
		Files.copy(Paths.get("stubs/tree/tree.txt"), tree.toPath());
		System.setProperty("nds.tree.file", tree.getPath());
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir + "\n");
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(dir, "xmlrpcext.jar"));
		System.setProperty("user.dir", dir.getPath());
		File work = new File(dir, "work");
		Files.writeString(new File(dir, "TEDNode.properties").toPath(), "workingdir=" + work + "\n");
		// an older version, the latest one (extracted), and another distribution still arriving
		received(new File(work, "TEST-TREE_Dist.TED.Org/1700000000000"), 1);
		received(new File(work, "TEST-TREE_Dist.TED.Org/1700000001000"), 3);
		new File(work, "TEST-TREE_Arriving.TED.Org/1700000002000").mkdirs();
		int port = TEDConsole.freePort();
		SignedXmlRpcClient client = TEDConsole.startSubscriber(port);
		EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");

		Properties list = show(host, client, "SELECT", Map.of());
		assertEquals("1", list.getProperty("LIST_COUNT"));
		assertEquals("TEST-TREE/Dist.TED.Org", list.getProperty("LIST_ITEM.0"));

		Properties status = show(host, client, "SHOW_DISTRIBUTION_STATUS", Map.of("List", "TEST-TREE/Dist.TED.Org"));
		assertEquals("1700000001000", status.getProperty("VERSION"));
		assertEquals("127.0.0.1", status.getProperty("DISTRIBUTOR"));
		assertEquals("Distribution has been extracted.", status.getProperty("STATUS"));
		assertEquals("false", status.getProperty("EXTRACTABLE"));

		show(host, client, "CHANGE_STATUS", Map.of("treeName", "TEST-TREE", "distributionName", "Dist.TED.Org", "status", "1"));
		status = show(host, client, "SHOW_DISTRIBUTION_STATUS", Map.of("List", "TEST-TREE/Dist.TED.Org"));
		assertEquals("Distribution is available for extraction.", status.getProperty("STATUS"));
		assertEquals("true", status.getProperty("EXTRACTABLE"));
	}

	/** A version as the subscriber keeps it once received: its folder and status file. */
	private static void received(File version, int status)
	{
		version.mkdirs();
		new StatusFile(version, status, "TestAgent", "127.0.0.1", 8182, "Dist.TED.Org");
	}

	/** The distribution status page's values in the given state, as TEDTaskHandler gets them from the node. */
	private static Properties show(EMFrameHost host, SignedXmlRpcClient client, String state, Map<String, String> parms)
	{
		Map<String, String> request = new HashMap<>(parms);
		request.put("merge", "rwc.TEDDistributionStatus");
		request.put("nextState", state);
		return TEDConsole.show(host, client, request);
	}
}
