/*
 * Starts an in-memory LDAP server on loopback at a free port and writes a tree file whose LDAP
 * Server object holds that port, so the install's refresh reaches a live listener. The class-wide
 * setup also fixes the server name and builds the SYS volume once, and both tests share them. One
 * case runs the silent install and checks the tree, autoexec.ncf and the service's configuration.
 * The other unloads NLDAP and expects the refresh to be refused.
 */
package com.novell.application.install.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.novell.service.nds.tree.DsTree;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import netwarehost.NcpExtension;
import netwarehost.NetWareServer;
import novell.jclient.JCContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The LDAP configuration's silent upgrade install (module NWLdap) on server SRV1 of a copy of the
 * tree stand-in, with an LDAP server listening on loopback at the LDAP Server object's TCP port:
 * the response file's ClearText allows clear-text passwords on the LDAP Group object, the
 * certificate's name from dnscert.log becomes the key material name, NLDAP is loaded and
 * autoexec.ncf loads it, and the LDAP service refreshes to the new configuration. (Needs Xvfb.)
 */
class LdapConfigInstallProductTest
{
	@TempDir
	static Path dir;
	static InMemoryDirectoryServer ldap;
	static File sys;

	@BeforeAll
	static void serverAndTree() throws Exception
	{
		// Base DN o=org. Port 0 asks the OS for any free port, which getListenPort reads back
		// below.
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=org");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ldap = new InMemoryDirectoryServer(config);
		ldap.startListening();
		Path tree = dir.resolve("tree.txt");
		String data = Files.readString(Paths.get("stubs/tree/tree.txt")).replace(
			"object: SRV1.Servers.Org\n  class: NCP Server\n",
			"object: SRV1.Servers.Org\n  class: NCP Server\n  LDAP Server: LDAP Server - SRV1.Servers.Org\n");
		// LDAP TCP Port holds the actual listen port, so connections made from the tree's data go
		// to this server. Nothing here listens on SSL port 636.
		Files.writeString(tree, data + "\nattribute: LDAP Server\n  syntax: 1\n  flags: 1\nattribute: LDAP Group\n  syntax: 1\n  flags: 1\n"
			+ "attribute: LDAP TCP Port\n  syntax: 8\n  flags: 1\nattribute: LDAP SSL Port\n  syntax: 8\n  flags: 1\n"
			+ "attribute: LDAP:keyMaterialName\n  syntax: 3\n  flags: 1\nattribute: LDAP Allow Clear Text Password\n  syntax: 7\n  flags: 1\n"
			+ "class: LDAP Server\n  flags: 2\n  super: Top\n  containment: Organizational Unit\n  naming: CN\n  mandatory: CN\n"
			+ "  optional: LDAP Group, LDAP TCP Port, LDAP SSL Port, LDAP:keyMaterialName\n"
			+ "class: LDAP Group\n  flags: 2\n  super: Top\n  containment: Organizational Unit\n  naming: CN\n  mandatory: CN\n"
			+ "  optional: LDAP Allow Clear Text Password\n"
			+ "object: LDAP Server - SRV1.Servers.Org\n  class: LDAP Server\n  LDAP Group: LDAP Group - SRV1.Servers.Org\n"
			+ "  LDAP TCP Port: " + ldap.getListenPort() + "\n  LDAP SSL Port: 636\n"
			+ "object: LDAP Group - SRV1.Servers.Org\n  class: LDAP Group\n  LDAP Allow Clear Text Password: false\n");
		System.setProperty("nds.tree.file", tree.toString());
		System.setProperty("netware.server.name", "SRV1");
		// Built once for both tests, after the tree file and server name properties are set.
		sys = ModuleProfile.server();
	}

	@AfterAll
	static void stopLdap()
	{
		// true also closes any connections still open.
		ldap.shutDown(true);
	}

	@Test
	void installConfiguresLdapServerAndGroup() throws Exception
	{
		// NLDAP.NLM must be present in SYS:SYSTEM for the install to load it.
		Files.writeString(new File(sys, "SYSTEM/NLDAP.NLM").toPath(), "module\n");
		Files.writeString(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath(), "SEARCH ADD SYS:\\JAVA\r\n");
		new File(sys, "ETC/CERTSERV").mkdirs();
		// The text of this line becomes the key material name, as the assertion below checks.
		Files.writeString(new File(sys, "ETC/CERTSERV/DNSCERT.LOG").toPath(), "SSL CertificateDNS\r\n");
		ModuleProfile.loginAdmin();
		// ClearText=true under [NWI:LdapConfig] is what moves the group's flag from false to true.
		ModuleProfile.build(sys, new LdapConfigInstallProduct(), "NWLdap", "", "[NWI:LdapConfig]\r\nClearText=true\r\n\r\n"
			+ "[NWI:NDS]\r\nTree Name=TEST-TREE\r\nServer Context=Servers.Org\r\n\r\n[NWI:File Server]\r\nServername=SRV1\r\n");

		ModuleProfile.install();

		DsTree t = DsTree.get();
		assertEquals("true", t.find("LDAP Group - SRV1.Servers.Org").attrsOf("LDAP Allow Clear Text Password").get(0).toString());
		assertEquals("SSL CertificateDNS", t.find("LDAP Server - SRV1.Servers.Org").attrsOf("LDAP:keyMaterialName").get(0).toString());
		String autoexec = Files.readString(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath());
		assertTrue(autoexec.toUpperCase().contains("NLDAP"), autoexec);
		// The configuration the LDAP service on SRV1 holds after the refresh, keyed by the same
		// attribute names as the tree.
		Map<String, String> service = NcpExtension.ldapConfiguration("SRV1");
		assertEquals("true", service.get("LDAP Allow Clear Text Password"), service.toString());
		assertEquals("SSL CertificateDNS", service.get("LDAP:keyMaterialName"));
	}

	/** Without the LDAP module loaded on the server there is no NLDAP extension: the refresh is refused. */
	@Test
	void refreshRefusedWithoutLdapModule() throws Exception
	{
		// Unloading first makes the outcome independent of whether the install case already loaded
		// NLDAP.
		NetWareServer.get("SRV1").unloadNLM("NLDAP");
		JCContext server = new JCContext();
		server.connect("SRV1");
		// With no NLDAP extension the refresh returns false instead of throwing.
		assertFalse(new LdapConfigNetWare().refreshLdap(server));
	}
}
