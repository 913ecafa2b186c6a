package com.novell.application.install.extend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.util.ssl.cert.ManageCertificates;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The portal's silent install on server SRV1 (its address the loopback) of the tree stand-in, with
 * Apache and Tomcat in products.dat and an LDAPS directory on the server's port 636 whose
 * certificate is the tree's root certificate in SYS:PUBLIC: the root certificate goes into
 * imcacerts, the admin's name is typed through the directory and binds over LDAPS, and
 * httpd.conf includes the portal's Apache configuration. (Needs Xvfb.)
 */
class extendTest
{
	@TempDir
	static Path dir;

	@Test
	void installImportsRootCertBindsOverLdapsAndWritesHttpdConf() throws Exception
	{
		// JDK 17 trust stores (PKCS12) can be read without their password only with their
		// certificates unencrypted, as the key stores of the JVM the install was written for
		System.setProperty("keystore.pkcs12.certProtectionAlgorithm", "NONE");
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(),
			"AP2WEB\t2.0\tApache\t\t\t\r\nTomcat\t4.1\tTomcat\t\t\t\r\n");
		File httpd = new File(sys, "APACHE2/CONF/httpd.conf");
		httpd.getParentFile().mkdirs();
		Files.writeString(httpd.toPath(), "Listen 80\r\n");
		new File(sys, "TOMCAT/4/BIN").mkdirs();
		Files.writeString(new File(sys, "TOMCAT/4/BIN/tomcat4.ncf").toPath(), "sys:/tomcat/4/bin/startup\r\n");
		new File(sys, "MODSRC/extend/TOMCAT/4/WEBAPPS/NPS/WEB-INF").mkdirs();
		Files.writeString(new File(sys, "MODSRC/extend/TOMCAT/4/WEBAPPS/NPS/WEB-INF/web.xml").toPath(), "<web-app/>\n");

		File keys = dir.resolve("ldap.jks").toFile();
		ManageCertificates.main(null, System.out, System.err, "generate-self-signed-certificate", "--keystore", keys.getPath(),
			"--keystore-password", "secret", "--keystore-type", "JKS", "--alias", "ldap", "--subject-dn", "cn=SRV1",
			"--subject-alternative-name-ip-address", InetAddress.getLoopbackAddress().getHostAddress());
		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(keys))
		{
			ks.load(in, "secret".toCharArray());
		}
		Certificate root = ks.getCertificate("ldap");
		new File(sys, "PUBLIC").mkdirs();
		Files.write(new File(sys, "PUBLIC/RootCert.der").toPath(), root.getEncoded());
		List<String> binds = new Vector<>();
		InMemoryDirectoryServer ldap = directory(ks, binds);
		ldap.startListening();

		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new extend(), "extend", "", "[NWI:NDS]\r\nTree Name=TEST-TREE\r\n"
			+ "Server Context=Servers.Org\r\n\r\n[NWI:File Server]\r\nServername=SRV1\r\n");
		try
		{
			ModuleProfile.install();
		} finally
		{
			ldap.shutDown(true);
		}

		KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
		try (FileInputStream in = new FileInputStream(new File(sys, "TOMCAT/4/WEBAPPS/NPS/WEB-INF/imcacerts")))
		{
			trust.load(in, "changeit".toCharArray());
		}
		assertEquals(root, trust.getCertificate("imanagertrustedcert"));
		assertTrue(binds.contains("cn=Admin,o=Org"), binds.toString());
		assertTrue(Files.readString(httpd.toPath()).contains("Include sys:/tomcat/4/conf/nps-Apache.conf"));
	}

	/**
	 * The tree as the directory's LDAPS listener on the loopback at port 636 shows it: o=Org with
	 * the Servers container and the admin (password novell). As the directory does, a name with an
	 * empty password binds anonymously, "name" matches the naming attribute of any entry and the
	 * entries one level below the root are the tree's top. Records the names bound.
	 */
	private static InMemoryDirectoryServer directory(KeyStore ks, List<String> binds) throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=Org");
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor()
		{
			public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest r)
			{
				binds.add(r.getRequest().getBindDN());
				if (r.getRequest().getPassword().getValueLength() == 0)
					r.setRequest(new SimpleBindRequest());
			}

			public void processSearchRequest(InMemoryInterceptedSearchRequest r)
			{
				SearchRequest s = r.getRequest().duplicate();
				Filter f = s.getFilter();
				if (f.getFilterType() == Filter.FILTER_TYPE_EQUALITY && f.getAttributeName().equalsIgnoreCase("name"))
					s.setFilter(Filter.createORFilter(Filter.createEqualityFilter("o", f.getAssertionValue()),
						Filter.createEqualityFilter("ou", f.getAssertionValue()), Filter.createEqualityFilter("cn", f.getAssertionValue())));
				if (s.getBaseDN().isEmpty() && s.getScope() == SearchScope.ONE)
				{
					s.setBaseDN("o=Org");
					s.setScope(SearchScope.BASE);
				}
				r.setRequest(s);
			}
		});
		// the listener's own TLS context, so that the JVM's default one is first made by the install
		// after it has pointed the trust store at imcacerts
		KeyManagerFactory km = KeyManagerFactory.getInstance("SunX509");
		km.init(ks, "secret".toCharArray());
		TrustManagerFactory tm = TrustManagerFactory.getInstance("PKIX");
		tm.init(ks);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(km.getKeyManagers(), tm.getTrustManagers(), null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPSConfig("ldaps", InetAddress.getLoopbackAddress(), 636,
			tls.getServerSocketFactory(), tls.getSocketFactory()));
		InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
		ldap.add("dn: o=Org", "objectClass: organization", "o: Org");
		ldap.add("dn: ou=Servers,o=Org", "objectClass: organizationalUnit", "ou: Servers");
		ldap.add("dn: cn=Admin,o=Org", "objectClass: person", "cn: Admin", "sn: Admin", "userPassword: novell");
		return ldap;
	}
}
