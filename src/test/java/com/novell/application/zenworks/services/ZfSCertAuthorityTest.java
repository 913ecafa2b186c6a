/*
 * Starts a portal host with the certificate authority gadget on a free loopback port, then drives
 * it two ways. The first is the administration's login check against the authority, with the right
 * and a wrong password. The second is a raw POST of a client's certificate request, whose answer
 * carries two length-prefixed certificates. The client engine stores the second one, the
 * authority's, and then the signed one, and must accept the signed one as valid. The host is
 * stopped in a finally block whatever the assertions do.
 */
package com.novell.application.zenworks.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.util.SecurityState;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.emframe.dev.EMFrameHost;

import daldetec.xmlrpc.security.SecurityEngine;
import daldetec.xmlrpc.security.XMLCertificate;

import java.io.DataInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The certificate authority gadget in the portal (the web host stand-in on loopback): the
 * administration's login check finds it for the tree's users only, and it signs the certificate
 * request of another machine and gives its own certificate with it.
 */
class ZfSCertAuthorityTest
{
	@Test
	void signsARequestForALoggedInUser(@TempDir File dir) throws Exception
	{
		EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", dir.getPath());
		String javaHome = System.getProperty("java.home");
		// java.home points at the temporary directory only while the gadget is built and
		// registered, and is restored in finally so the rest of the JVM sees its real value again.
		System.setProperty("java.home", dir.getPath());
		try {
			host.addGadget("zfsca.ca", new ZfSCertAuthority());
		} finally {
			System.setProperty("java.home", javaHome);
		}
		int port;
		// Binding port 0 lets the system pick a free port; the socket is closed again before the
		// host binds that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		host.start(port);
		try {
			XMLRPCSecurityUtil util = new XMLRPCSecurityUtil(null, "127.0.0.1");
			// The same user with two passwords: the right one gives OKAY, the wrong one
			// BAD_CREDENTIALS.
			assertEquals(SecurityState.OKAY, util.authenticateToCA("127.0.0.1", "" + port, "Admin.Org", "novell", false).state);
			assertEquals(SecurityState.BAD_CREDENTIALS, util.authenticateToCA("127.0.0.1", "" + port, "Admin.Org", "wrong", false).state);

			SecurityEngine client = SecurityEngine.getInstance(new File(dir, "client"));
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port
				+ "/nps/servlet/portalservice?NPService=zfsca.ca&NPUser=Admin.Org&NPPassword=novell").openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(client.getCSR().getEncoded());
			assertEquals(200, c.getResponseCode());
			DataInputStream answer = new DataInputStream(c.getInputStream());
			// The answer is an int length, the signed certificate, then another int length and the
			// server's certificate; readFully blocks until each array is full.
			byte[] signed = new byte[answer.readInt()];
			answer.readFully(signed);
			byte[] server = new byte[answer.readInt()];
			answer.readFully(server);
			// The authority's certificate is stored before the signed one is stored and validated.
			client.storeCSCert(XMLCertificate.decode(server));
			XMLCertificate cert = XMLCertificate.decode(signed);
			client.storeCert(cert);
			assertTrue(client.validateCert(cert));
		} finally {
			host.stop();
		}
	}
}
