/*
 * Writes a tree data file once for the class, with SRV1 linked to an LDAP Server object whose LDAP
 * Group starts with a false clear-text flag. Each case then runs the web access module's silent
 * install and inspects the tree, the console log, autoexec.ncf and httpd.conf. Each case calls
 * server() and loginAdmin() before build and install. The response text carries the domains and
 * the NDS and file server sections. The second case edits products.dat around its install, so an
 * entry left by the other case cannot turn it into an upgrade.
 */
package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.service.nds.tree.DsTree;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web access module's silent install on server SRV1 of a copy of the tree stand-in: its LDAP
 * Group comes to allow clear-text passwords, REGSVR is loaded from SYS:XTIER and given the
 * authentication domain and proxy user, autoexec.ncf reaches XTier and httpd.conf includes its
 * configuration. Three domains are given to REGSVR under their own numbers. (Needs Xvfb.)
 */
class iStorageTest
{
	@TempDir
	static Path dir;

	/** The tree stand-in with SRV1's LDAP Server and its LDAP Group, which refuses clear-text passwords. */
	@BeforeAll
	static void tree() throws Exception
	{
		Path tree = dir.resolve("tree.txt");
		// The replace adds the LDAP Server link to SRV1's object. It matches only if the base file
		// has exactly these two lines with LF endings; otherwise the link is missing and the
		// clear-text assertion fails.
		String data = Files.readString(Paths.get("stubs/tree/tree.txt")).replace(
			"object: SRV1.Servers.Org\n  class: NCP Server\n",
			"object: SRV1.Servers.Org\n  class: NCP Server\n  LDAP Server: LDAP Server - SRV1.Servers.Org\n");
		// Appends the schema (attributes, then classes with LDAP Group optional on LDAP Server and
		// the flag optional on LDAP Group) and the two linked objects. The flag starts false so
		// the test can see the install set it true.
		Files.writeString(tree, data + "\nattribute: LDAP Server\n  syntax: 1\n  flags: 1\nattribute: LDAP Group\n  syntax: 1\n  flags: 1\n"
			+ "attribute: LDAP Allow Clear Text Password\n  syntax: 7\n  flags: 1\n"
			+ "class: LDAP Server\n  flags: 2\n  super: Top\n  containment: Organizational Unit\n  naming: CN\n  mandatory: CN\n  optional: LDAP Group\n"
			+ "class: LDAP Group\n  flags: 2\n  super: Top\n  containment: Organizational Unit\n  naming: CN\n  mandatory: CN\n"
			+ "  optional: LDAP Allow Clear Text Password\n"
			+ "object: LDAP Server - SRV1.Servers.Org\n  class: LDAP Server\n  LDAP Group: LDAP Group - SRV1.Servers.Org\n"
			+ "object: LDAP Group - SRV1.Servers.Org\n  class: LDAP Group\n  LDAP Allow Clear Text Password: false\n");
		// The class never resets this JVM-wide property, so later code in the same run reads this
		// tree too.
		System.setProperty("nds.tree.file", tree.toString());
	}

	@Test
	void installConfiguresRegsvrLdapAutoexecAndApache() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		new File(sys, "XTIER").mkdirs();
		// REGSVR.NLM must exist under SYS:XTIER for the install to load it from there.
		Files.writeString(new File(sys, "XTIER/REGSVR.NLM").toPath(), "module\n");
		Files.writeString(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath(), "SEARCH ADD SYS:\\JAVA\r\n");
		new File(sys, "APACHE2/CONF").mkdirs();
		Files.writeString(new File(sys, "APACHE2/CONF/HTTPD.CONF").toPath(), "Listen 80\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new iStorage(), "iStorage", "", "[Novell:iStorage:1.0.0]\r\nPrompt=false\r\n"
			+ "PrimaryDomain=srv1.example\r\nPrimaryContext=Org\r\n\r\n"
			+ "[NWI:NDS]\r\nTree Name=TEST-TREE\r\nServer Context=Servers.Org\r\n\r\n[NWI:File Server]\r\nServername=SRV1\r\n");

		ModuleProfile.install();

		// The attribute must hold at least one value after the install, or get(0) throws before
		// the comparison.
		assertEquals("true", DsTree.get().find("LDAP Group - SRV1.Servers.Org").attrsOf("LDAP Allow Clear Text Password").get(0).toString());
		String console = Files.readString(new File(sys, "SYSTEM/CONSOLE.LOG").toPath());
		// DOMAIN1 joins the primary domain and context with a colon; for UNX= only the prefix is
		// checked.
		assertTrue(console.contains("REGSVR \"DOMAIN1=srv1.example:Org\"") && console.contains("REGSVR \"UNX="), console);
		String autoexec = Files.readString(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath());
		assertTrue(autoexec.contains("SEARCH ADD SYS:\\XTIER") && autoexec.contains("LOAD NCPL"), autoexec);
		assertTrue(Files.readString(new File(sys, "APACHE2/CONF/HTTPD.CONF").toPath()).contains("Include sys:/netstorage/xsrv.conf"));
	}

	@Test
	void installRegistersEachOfThreeDomains() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		new File(sys, "XTIER").mkdirs();
		Files.writeString(new File(sys, "XTIER/REGSVR.NLM").toPath(), "module\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new iStorage(), "iStorage", "", "[Novell:iStorage:1.0.0]\r\nPrompt=false\r\n"
			+ "PrimaryDomain=one.example\r\nSecondaryDomain=two.example\r\nTertiaryDomain=three.example\r\n\r\n"
			+ "[NWI:NDS]\r\nTree Name=TEST-TREE\r\nServer Context=Servers.Org\r\n\r\n[NWI:File Server]\r\nServername=SRV1\r\n");

		// Clearing before the install makes it a new install even if the other case already
		// recorded iStorage. Clearing again in finally leaves no entry behind, whatever the
		// install's outcome.
		notInstalled(sys);
		try
		{
			ModuleProfile.install();
		} finally
		{
			notInstalled(sys);
		}

		String console = Files.readString(new File(sys, "SYSTEM/CONSOLE.LOG").toPath());
		// With no secondary or tertiary context in the response, DOMAIN2 and DOMAIN3 carry the
		// bare domain, and the closing quote follows it directly.
		assertTrue(console.contains("REGSVR \"DOMAIN2=two.example\"") && console.contains("REGSVR \"DOMAIN3=three.example\""), console);
	}

	/** Drops iStorage from products.dat, so that the other case's install is a new one, not an upgrade. */
	private static void notInstalled(File sys) throws Exception
	{
		Path dat = new File(sys, "SYSTEM/PRODUCTS.DAT").toPath();
		// Rewrites the file only if it exists, adding CRLF back to each kept line because
		// readAllLines stripped the endings. A line starting "iStorage\t" is dropped, but
		// "iStorageX\t" is kept because the tab must follow the name.
		if (Files.exists(dat))
			Files.writeString(dat, Files.readAllLines(dat).stream().filter(l -> !l.startsWith("iStorage\t"))
				.map(l -> l + "\r\n").collect(java.util.stream.Collectors.joining()));
	}
}
