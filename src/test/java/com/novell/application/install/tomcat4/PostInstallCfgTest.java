/*
 * Runs configureServerJNDIRealm over the server.xml resource found beside PostInstallCfg and
 * writes the result into memory. It then checks that the admin and server contexts and the secure
 * port were filled in.
 */
package com.novell.application.install.tomcat4;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

/** The shipped server.xml gets the LDAP contexts and the secure port in its JNDI realm and connector. */
class PostInstallCfgTest
{
	@Test
	void serverXmlGetsContextsAndPort() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = PostInstallCfg.class.getResourceAsStream("server.xml"))
		{
			new PostInstallCfg().configureServerJNDIRealm(in, out, "o=admins", "ou=servers,o=org", "8443");
		}
		// The output bytes are decoded as code page 437, and every string checked here is plain
		// ASCII.
		String xml = out.toString("Cp437");
		assertTrue(xml.contains("userBase=\"o=admins\""), xml);
		assertTrue(xml.contains("roleBase=\"ou=servers,o=org\""), xml);
		assertTrue(xml.contains("port=\"8443\""), xml);
		// None of the placeholder names may be left in the written file.
		assertFalse(xml.contains("SSLSECUREPORT") || xml.contains("ADMINCONTEXT") || xml.contains("SERVERCONTEXT"), xml);
	}
}
