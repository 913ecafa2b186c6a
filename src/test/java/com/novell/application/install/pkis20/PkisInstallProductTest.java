package com.novell.application.install.pkis20;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.tree.DsTree;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PKI server's silent install (module PKIS) on NetWare server SRV1 of a copy of the tree stand-in,
 * its schema extended with the certificate server's classes: the tree gets the Organizational CA and
 * the server's DNS certificate signed by it, the CA's CRL is written where the install asks, the CA
 * certificate is written as SYS:PUBLIC\RootCert.der, dnscert.log names the DNS certificate and autoexec.ncf loads PKI.NLM. A message box fails it by the
 * timeout. (Needs Xvfb; slow: each of the install's server-proxy openings waits on the stand-in server.)
 */
class PkisInstallProductTest
{
	@TempDir
	static Path dir;

	@Test
	@Timeout(value = 150, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void installCreatesCaAndServerCertificates() throws Exception
	{
		Path tree = dir.resolve("tree.txt");
		Files.writeString(tree, Files.readString(Paths.get("stubs/tree/tree.txt"))
			+ "\nattribute: NDSPKI:Public Key Certificate\n  syntax: 9\n  flags: 1\nattribute: NDSPKI:Private Key\n  syntax: 9\n  flags: 1\n"
			+ "class: Security\n  flags: 3\n  super: Top\n  containment: Tree Root\n  naming: CN\n  mandatory: CN\n"
			+ "class: NDSPKI:Certificate Authority\n  flags: 2\n  super: Top\n  containment: Security\n  naming: CN\n  mandatory: CN\n"
			+ "  optional: NDSPKI:Public Key Certificate, NDSPKI:Private Key, Host Server\n"
			+ "class: NDSPKI:Key Material\n  flags: 2\n  super: Top\n  containment: Organization, Organizational Unit\n  naming: CN\n"
			+ "  mandatory: CN\n  optional: NDSPKI:Public Key Certificate, NDSPKI:Private Key, Host Server\n");
		System.setProperty("nds.tree.file", tree.toString());
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath(), "SEARCH ADD SYS:\\JAVA\r\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new PkisInstallProduct(), "PKIS", "", "[NWI:NDS]\r\nTree Name=TEST-TREE\r\n"
			+ "Server Context=Servers.Org\r\n\r\n[NWI:File Server]\r\nServername=SRV1\r\n");

		ModuleProfile.install();

		DsTree t = DsTree.get();
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		byte[] root = ((NdsOctetString)t.find("TEST-TREE CA.Security").attrsOf("NDSPKI:Public Key Certificate").get(0)).getOctetString();
		X509Certificate ca = (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(root));
		ca.verify(ca.getPublicKey());
		byte[] dns = ((NdsOctetString)t.find("SSL CertificateDNS.Servers.Org").attrsOf("NDSPKI:Public Key Certificate").get(0)).getOctetString();
		((X509Certificate)cf.generateCertificate(new ByteArrayInputStream(dns))).verify(ca.getPublicKey());
		((X509CRL)cf.generateCRL(new ByteArrayInputStream(Files.readAllBytes(new File(sys, "APACHE2/HTDOCS/CRL/ONE.CRL").toPath())))).verify(ca.getPublicKey());
		assertArrayEquals(root, Files.readAllBytes(new File(sys, "PUBLIC/ROOTCERT.DER").toPath()));
		assertTrue(Files.readString(new File(sys, "ETC/CERTSERV/DNSCERT.LOG").toPath()).startsWith("SSL CertificateDNS"));
		String autoexec = Files.readString(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath());
		assertTrue(autoexec.contains("LOAD PKI.NLM"), autoexec);
	}
}
