/*
 * Tests CertificateSigningUtil against two servers on loopback. In the first, the certificate
 * servlet is loaded from zws.jar with a password file holding one user and placed in a
 * ZenWebServer's servlet table; a listener is opened on a free port, and signLocalCertificate must
 * succeed with NO_ERROR. In the second, a bare socket thread stands in for the servlet: it reads
 * the whole request but answers only a status line, and the call must fail with IO_ERROR.
 */
package daldetec.xmlrpc.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.servlets.ZenCSServlet;
import com.novell.application.zenworks.services.webserver.ServletInfo;
import com.novell.application.zenworks.services.webserver.ZenServletConfig;
import com.novell.application.zenworks.services.webserver.ZenServletContext;
import com.novell.application.zenworks.services.webserver.ZenWebListener;
import com.novell.application.zenworks.services.webserver.ZenWebServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client side: a machine has its own certificate signed by the certificate servlet
 * of the web server (on loopback), with the user and password of the servlet's password file.
 */
class CertificateSigningUtilTest
{
	@Test
	void localCertificateIsSignedByTheCertificateServlet(@TempDir File dir) throws Exception
	{
		// Password file with the single user admin, whose user name and password both clients
		// send.
		Files.writeString(new File(dir, "users").toPath(), "admin=secret\n");
		Files.writeString(new File(dir, "zws.properties").toPath(), "passwordFile=" + new File(dir, "users").getPath().replace('\\', '/') + "\n");
		// The servlet class is loaded as an entry of zws.jar and mapped to the URL
		// /ZenCSServlet/servlet/ZenCSServlet; load must succeed before initServlet is called.
		ServletInfo servlet = new ServletInfo("zws.jar", ZenCSServlet.class.getName().replace('.', '/') + ".class",
			"/ZenCSServlet/servlet/ZenCSServlet", ServletInfo.JAR);
		assertTrue(servlet.load());
		ZenServletConfig config = new ZenServletConfig("ZenCSServlet");
		config.put("zws_properties", new File(dir, "zws.properties").getPath());
		config.setServletContext(new ZenServletContext());
		// java.home names the temp folder only while the servlet initializes; finally restores it
		// even when init throws, because other code in the same JVM reads this property.
		String javaHome = System.getProperty("java.home");
		System.setProperty("java.home", dir.getPath());
		try {
			servlet.initServlet(config);
		} finally {
			System.setProperty("java.home", javaHome);
		}
		ZenWebServer server = new ZenWebServer();
		// Registers the servlet straight into the server's table under its URL, with no
		// configuration file.
		server.servletTable.put(servlet.getUrl(), servlet);
		int port;
		// Port 0 lets the OS pick a free port; the socket is closed at once so that the listener
		// can bind the same port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		ZenWebListener listener = new ZenWebListener(server, port);
		assertTrue(listener.isConnected());
		try {
			// The client's security folder is a subfolder of the temp folder, so nothing is shared
			// with other runs.
			System.setProperty("XMLSecurityDir", new File(dir, "client").getPath());
			CertificateSigningUtil signer = new CertificateSigningUtil("127.0.0.1", port, false, "admin", "secret".toCharArray());
			// The error code is put into the failure message so that a failed run shows its cause.
			assertTrue(signer.signLocalCertificate(), "error " + signer.getErrorCode());
			assertEquals(CertificateSigningUtil.NO_ERROR, signer.getErrorCode());
		} finally {
			// Closed in finally so that the port is freed even when an assertion fails.
			listener.close();
		}
	}

	@Test
	void aReplyThatEndsInsideItsHeaderIsAnInputError(@TempDir File dir) throws Exception
	{
		System.setProperty("XMLSecurityDir", new File(dir, "client").getPath());
		// Backlog 1 on the loopback address, since only one client connection is expected.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// takes the whole request, then answers a status line and closes before the blank line
			Thread servlet = new Thread(() -> {
				try (Socket s = server.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					// matched counts how much of CR LF CR LF, the end of the request headers, has
					// been seen; a stray CR restarts it at 1 and any other mismatch at 0. For
					// example, CR LF CR followed by x gives 3 and then 0.
					int c, matched = 0;
					while (matched < 4 && (c = in.read()) != -1)
						matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : (c == '\r' ? 1 : 0);
					// After the headers, the body is read as a 4-byte big-endian length followed
					// by that many bytes, so the client's full request is taken before the reply.
					in.readFully(new byte[in.readInt()]);
					// Only the status line is written, with no header lines and no blank line, and
					// the socket closes when the try block ends.
					s.getOutputStream().write("HTTP/1.0 200 OK\r\n".getBytes());
				} catch (IOException e) {
				}
			});
			servlet.start();
			CertificateSigningUtil signer = new CertificateSigningUtil("127.0.0.1", server.getLocalPort(), false, "admin", "secret".toCharArray());
			assertFalse(signer.signLocalCertificate());
			assertEquals(CertificateSigningUtil.IO_ERROR, signer.getErrorCode());
			servlet.join();
		}
	}
}
