/*
 * Generates a self-signed certificate with UnboundID's certificate tool and serves it from a TLS
 * server socket on the loopback. A background thread accepts one connection. The
 * javax.net.ssl.trustStore property is pointed at an empty store, saved with the password that
 * ImportSSLCert itself looks up. After importCertificate runs against that host and port, the
 * store is reloaded and must hold the served certificate. Whether the import succeeds or throws,
 * the property is restored and the socket is closed.
 */
package com.novell.application.install.bordermanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.unboundid.util.ssl.cert.ManageCertificates;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Before the license install logs in over LDAPS, the directory server's certificate is fetched
 * from its port and put into the trust store under the host and port.
 */
class ImportSSLCertTest
{
	@Test
	void importsTheServersCertificateIntoTheTrustStore(@TempDir File dir) throws Exception
	{
		File keys = new File(dir, "ldap.jks");
		ManageCertificates.main(null, System.out, System.err, "generate-self-signed-certificate", "--keystore", keys.getPath(),
			"--keystore-password", "secret", "--keystore-type", "JKS", "--alias", "ldap", "--subject-dn", "cn=SRV1");
		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(keys))
		{
			ks.load(in, "secret".toCharArray());
		}
		KeyManagerFactory km = KeyManagerFactory.getInstance("SunX509");
		km.init(ks, "secret".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(km.getKeyManagers(), null, null);
		// Port 0 lets the system choose a free port, and a backlog of 1 suffices for the single
		// connection. Binding to the loopback makes the address match the host passed to
		// importCertificate.
		SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Completes the handshake on one connection so the client can read the server's
		// certificate. Any failure is swallowed, including accept ending because the socket was
		// closed, since the assertion at the end judges the outcome.
		Thread accept = new Thread(() -> {
			try (Socket s = server.accept())
			{
				((SSLSocket) s).startHandshake();
			}
			catch (Exception e)
			{
			}
		});
		accept.start();

		File trustFile = new File(dir, "cacerts");
		KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
		// load(null, null) makes an empty store, which is saved under the password
		// findTrustStorePassword returns so that importCertificate can open it.
		trust.load(null, null);
		try (FileOutputStream out = new FileOutputStream(trustFile))
		{
			trust.store(out, ImportSSLCert.findTrustStorePassword());
		}
		String host = InetAddress.getLoopbackAddress().getHostAddress();
		// Kept so the finally block can restore the JVM's earlier setting, or clear it if it was
		// unset.
		String saved = System.getProperty("javax.net.ssl.trustStore");
		System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
		try
		{
			ImportSSLCert.importCertificate(host, server.getLocalPort());
		}
		finally
		{
			if (saved == null)
				System.clearProperty("javax.net.ssl.trustStore");
			else
				System.setProperty("javax.net.ssl.trustStore", saved);
			// The close comes before the join: if no connection ever arrived, accept would block
			// forever, and closing makes it throw so the thread ends.
			server.close();
			accept.join();
		}

		try (FileInputStream in = new FileInputStream(trustFile))
		{
			trust.load(in, ImportSSLCert.findTrustStorePassword());
		}
		assertEquals(ks.getCertificate("ldap"), trust.getCertificate("iManagerFramework" + host + ":" + server.getLocalPort()));
	}
}
