package com.novell.application.zenworks.ted;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.security.IPPrincipal;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.ted.work.Ping;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.emframe.dev.EMFrameHost;

import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.Signer;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote web console's TED pages, through TEDTaskHandler, on a subscriber started in this JVM
 * by its command: the certificate page shows the certificate of the node's security folder, and
 * the work order page the work order the node is receiving.
 */
class TEDMonitorTest
{
	@Test
	void showsTheCertificatesAndIncomingWorkOrdersOfASubscriber(@TempDir File dir) throws Exception
	{
		// the node's install folder, and the web server settings its XML-RPC service reads
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir + "\n");
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(dir, "xmlrpcext.jar"));
		System.setProperty("user.dir", dir.getPath());
		Files.writeString(new File(dir, "TEDNode.properties").toPath(), "workingdir=" + new File(dir, "work") + "\n");
		KeyPairGenerator gen = KeyPairGenerator.getInstance("DSA");
		gen.initialize(1024);
		Signer ca = new Signer("Admin.Org") { };
		ca.setKeyPair(gen.generateKeyPair());
		new File(dir, "security").mkdir();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "security/127.0.0.1.cer"))) {
			new IPCertificate(new IPPrincipal(InetAddress.getByName("127.0.0.1")), gen.generateKeyPair().getPublic(), ca,
				new Date(System.currentTimeMillis() + 86400000L)).encode(out);
		}
		int port = TEDConsole.freePort();
		SignedXmlRpcClient client = TEDConsole.startSubscriber(port);

		// a work order arriving: the node has read it and waits for its data
		try (Socket sender = new Socket("127.0.0.1", port)) {
			ObjectOutputStream out = new ObjectOutputStream(sender.getOutputStream());
			out.writeObject(new Ping(new WorkOrderInfo(null, null, InetAddress.getByName("127.0.0.1"), port, null, null, 0, 255)));
			out.flush();
			assertEquals(0, new DataInputStream(sender.getInputStream()).readInt());

			EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
			Properties certs = show(host, client, "rwc.TEDShowCertificates");
			String data = certs.getProperty("CERTIFICATE_DATA");
			assertTrue(data.startsWith("<tr bgcolor='#efeee9'><td valign='top'>127.0.0.1</td>") && data.contains("<td colspan='2'>Admin.Org</td>")
				&& data.contains("<td colspan='2'>127.0.0.1</td>"), data);
			String orders = show(host, client, "rwc.TEDShowWorkorders").getProperty("INCOMING_DATA");
			assertTrue(orders.contains("<td valign=\"top\">127.0.0.1</td><td valign=\"top\">true</td>"), orders);
			// an active work order's row opens before its cells and closes after them
			assertTrue(orders.startsWith("<tr bgcolor='#efeee9'><td valign=\"top\">127.0.0.1</td>") && orders.endsWith("</a></td></tr>"), orders);
		}
	}

	/** The page's values, as TEDTaskHandler gets them from the node. */
	private static Properties show(EMFrameHost host, SignedXmlRpcClient client, String page)
	{
		return TEDConsole.show(host, client, Map.of("merge", page, "nextState", "show"));
	}
}
