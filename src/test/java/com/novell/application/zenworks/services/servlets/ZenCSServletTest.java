/*
 * Drives the certificate servlet's POST handler in-process through request and response objects
 * made with Proxy, then checks the answer from the client's side. The test first makes a client
 * security engine and its signing request, writes a password file and a properties file that names
 * it, and initialises the servlet. post sends a length-prefixed body with Basic credentials and
 * returns what the servlet wrote. Calls to setStatus and setHeader land in the static status and
 * headers fields, which the assertions read back. A right password yields the signed certificate
 * and the server's own; a wrong one yields 401.
 */
package com.novell.application.zenworks.services.servlets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import daldetec.xmlrpc.security.SecurityEngine;
import daldetec.xmlrpc.security.XMLCertificate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The certificate servlet as certificate server: it signs the certificate request of another
 * machine for a user of its password file, and gives its own certificate with it.
 */
class ZenCSServletTest
{
	/**
	 * One-element array so the response proxy's lambda can record the status passed to setStatus;
	 * being static, it keeps the last value until a new status is set.
	 */
	static int[] status = new int[1];
	/**
	 * Headers given to setHeader, by name; a later value under the same name replaces the earlier
	 * one.
	 */
	static Map<String, String> headers = new HashMap<>();

	/**
	 * Runs one POST through servlet.doPost and returns the bytes the servlet wrote. user is the
	 * "name:password" text that getHeader returns Base64-encoded after "Basic ", and every header
	 * name gets that same answer.
	 */
	static byte[] post(ZenCSServlet servlet, String user, byte[] body) throws Exception
	{
		ByteArrayInputStream in = new ByteArrayInputStream(body);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(ZenCSServletTest.class.getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> switch (m.getName()) {
				case "getHeader" -> "Basic " + Base64.getEncoder().encodeToString(user.getBytes());
				// The content length is the whole body, e.g. 4 bytes of length plus the CSR bytes
				// for the frame the test builds.
				case "getContentLength" -> body.length;
				// The servlet reads the body one byte at a time from the in-memory stream, which
				// returns -1 at its end.
				case "getInputStream" -> new ServletInputStream() { public int read() { return in.read(); } };
				// Any other request method answers null.
				default -> null;
			});
		HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(ZenCSServletTest.class.getClassLoader(),
			new Class[] { HttpServletResponse.class }, (p, m, a) -> {
				if (m.getName().equals("setStatus"))
					status[0] = (Integer) a[0];
				if (m.getName().equals("setHeader"))
					headers.put((String) a[0], (String) a[1]);
				// getOutputStream hands out a new wrapper on each call, but every wrapper writes
				// into the same out buffer.
				return m.getName().equals("getOutputStream")
					? new ServletOutputStream() { public void write(int b) { out.write(b); } } : null;
			});
		// doPost runs on this thread, so status, headers and out are complete when it returns.
		servlet.doPost(req, resp);
		return out.toByteArray();
	}

	@Test
	void signsTheRequestOfAnotherMachine(@TempDir File dir) throws Exception
	{
		// The client engine is given dir/client as its folder, apart from the servlet's files in
		// dir.
		SecurityEngine client = SecurityEngine.getInstance(new File(dir, "client"));
		XMLCertificate csr = client.getCSR();

		Files.writeString(new File(dir, "users").toPath(), "admin=secret\n");
		// Backslashes become slashes because Properties.load treats a backslash as an escape,
		// which would garble a Windows path.
		Files.writeString(new File(dir, "zws.properties").toPath(), "passwordFile=" + new File(dir, "users").getPath().replace('\\', '/') + "\n");
		ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { ServletConfig.class }, (p, m, a) -> switch (m.getName()) {
				// Every init parameter name gets the path of the properties file.
				case "getInitParameter" -> new File(dir, "zws.properties").getPath();
				// The servlet context proxy answers null to every call.
				case "getServletContext" -> Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { ServletContext.class }, (q, n, b) -> null);
				default -> null;
			});
		ZenCSServlet servlet = new ZenCSServlet();
		String javaHome = System.getProperty("java.home");
		// init runs with java.home set to the temp folder and the real value is restored in
		// finally, so any path the servlet derives from java.home during init falls inside dir.
		System.setProperty("java.home", dir.getPath());
		try {
			servlet.init(config);
		} finally {
			System.setProperty("java.home", javaHome);
		}

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream request = new DataOutputStream(body);
		// Request frame: a 4-byte big-endian length taken from csr.size(), then the encoded CSR.
		request.writeInt(csr.size());
		request.write(csr.getEncoded());
		// Admin and secret match the line in the password file.
		DataInputStream answer = new DataInputStream(new ByteArrayInputStream(post(servlet, "admin:secret", body.toByteArray())));
		assertEquals(200, status[0]);
		// The answer holds two length-prefixed blocks in this order: the signed certificate, then
		// the server's own certificate.
		byte[] signed = new byte[answer.readInt()];
		answer.readFully(signed);
		byte[] server = new byte[answer.readInt()];
		answer.readFully(server);

		// storeCSCert takes the server's certificate and storeCert the signed one; the assertions
		// then tell a certificate from this server apart from the client's own unsigned request.
		client.storeCSCert(XMLCertificate.decode(server));
		XMLCertificate cert = XMLCertificate.decode(signed);
		client.storeCert(cert);
		assertTrue(client.validateCert(cert));
		assertFalse(client.validateCert(client.getCSR()));

		// The same body with a wrong password; the returned bytes are not read, only the status
		// and the challenge header.
		post(servlet, "admin:wrong", body.toByteArray());
		assertEquals(401, status[0]);
		assertEquals("BASIC realm=ZenCSServlet", headers.get("WWW-Authenticate"));
	}
}
