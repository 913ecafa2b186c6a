/*
 * Each test takes the server folder from ModuleProfile.server, seeds the files it cares about,
 * builds the profile for WebSearch with id WEBSEARCH and destination NSEARCH, and runs the
 * install; afterwards it reads those files back. The uninstall test installs first, then hands
 * Driver a response file in Uninstall mode for the same product. Files a test places outside the
 * product's own folders are deleted in finally blocks, so a failed run leaves nothing behind. The
 * 60-second timeouts turn a hung run into a failure.
 */
package com.novell.application.install.websearch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.Driver;
import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Web Search's silent install: the old SEARCH ADD line in autoexec.ncf gives way to one naming
 * its home, and its servlet property files are made from their samples with that home filled in.
 * Its uninstall takes its context out of Tomcat 4's server file.
 * (Needs Xvfb.)
 */
class WebSearchTest
{
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void installAddsSearchPathAndWritesProperties() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		// The old search line names SYS:\NSEARCH with a backslash; the expected result holds only
		// SYS:/NSearch, so the old line is replaced, not joined by a second one.
		Files.writeString(autoexec.toPath(), "LOAD DS\r\nSEARCH ADD SYS:\\NSEARCH\r\n");
		ModuleProfile.build(sys, new WebSearch(), "WEBSEARCH", "NSEARCH", null);
		// The samples are written after build, into MODSRC/WEBSEARCH under the server folder; only
		// the admin sample holds the home placeholder, so the search sample should come out
		// unchanged.
		File src = new File(sys, "MODSRC/WEBSEARCH");
		Files.writeString(new File(src, "AdminServlet.sample").toPath(), "home={$WebSearchHomeDirectory$}\n");
		Files.writeString(new File(src, "SearchServlet.sample").toPath(), "a=1\n");

		ModuleProfile.install();

		assertEquals(List.of("LOAD DS", "SEARCH ADD SYS:/NSearch"), Files.readAllLines(autoexec.toPath()));
		// The placeholder {$WebSearchHomeDirectory$} becomes the home SYS:/NSearch, the same form
		// as the new search line.
		assertEquals("home=SYS:/NSearch\n", Files.readString(new File(sys, "NSEARCH/ADMINSERVLET.PROPERTIES").toPath()));
		assertEquals("a=1\n", Files.readString(new File(sys, "NSEARCH/SEARCHSERVLET.PROPERTIES").toPath()));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void upgradeMovesSecuritySettingsOfAnInstallOutsideTheDefaultHome() throws Exception
	{
		File sys = ModuleProfile.server();
		// A context file whose docbase is SYS:\WEBSRCH marks an earlier install outside the
		// NSEARCH home; WEBSRCH is then given both a live security file and a sample.
		File tomcatConf = new File(sys, "TOMCAT/33/CONF/NWAPPS-NSEARCH.XML");
		tomcatConf.getParentFile().mkdirs();
		Files.writeString(tomcatConf.toPath(), "<Context docbase=\"SYS:\\WEBSRCH\">\r\n");
		File home = new File(sys, "WEBSRCH");
		new File(home, "SITES").mkdirs();
		// The live file says true and the sample false; the expected result is true, written with
		// a space after the equals sign, so the upgrade carries over the old setting, not the
		// sample's.
		Files.writeString(new File(home, "SECURITY.PROPERTIES").toPath(), "Security.RequireHTTPS=true\r\n");
		Files.writeString(new File(home, "SITES/SECURITY.SAMPLE").toPath(), "Security.RequireHTTPS=false\r\n");
		ModuleProfile.build(sys, new WebSearch(), "WEBSEARCH", "NSEARCH", null);
		try
		{
			ModuleProfile.install();
		}
		finally
		{
			// Deleted even when the install throws, so the context file left in TOMCAT does not
			// outlive this test.
			tomcatConf.delete();
		}

		assertEquals(List.of("Security.RequireHTTPS= true"), Files.readAllLines(new File(home, "SITES/SECURITY.PROPERTIES").toPath()));
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void uninstallRemovesItsWholeTomcat4ContextAndNothingElse() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new WebSearch(), "WEBSEARCH", "NSEARCH", null);
		// Installed first, so the uninstall below acts on a product this profile has already
		// installed.
		ModuleProfile.install();
		File server = new File(sys, "TOMCAT/4/CONF/TOMCAT4_SERVER.XML");
		server.getParentFile().mkdirs();
		// The NSearch context spans Logger and Manager lines and ends with a lower-case
		// </context>; the expected result drops that whole block and keeps the /other context and
		// the Server tags.
		Files.writeString(server.toPath(), "<Server>\r\n<Context path=\"/NSearch\" docBase=\"SYS:/NSearch\">\r\n"
			+ "<Logger />\r\n<Manager />\r\n</context>\r\n<Context path=\"/other\">\r\n</context>\r\n</Server>\r\n");
		// Uninstall mode for the WEBSEARCH product and its WEBSEARCH_DEST location, session 0.
		Files.writeString(new File(sys, "MODSRC/REMOVE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Uninstall\r\nProduct=Novell:WEBSEARCH:1.0.0\r\n"
			+ "ProductLocation=Novell:WEBSEARCH_DEST:1.0.0\r\nProductLocationSession=0\r\nProductID=WEBSEARCH\r\n");
		try
		{
			// Constructing Driver with /RF and the response file's volume path runs the uninstall
			// itself.
			new Driver(new String[] { "/RF=SYS:\\MODSRC\\REMOVE.NI" });
			assertEquals(List.of("<Server>", "<Context path=\"/other\">", "</context>", "</Server>"), Files.readAllLines(server.toPath()));
		}
		finally
		{
			server.delete();
		}
	}
}
