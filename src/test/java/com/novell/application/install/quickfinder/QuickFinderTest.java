package com.novell.application.install.quickfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * QuickFinder Server's silent install as an upgrade over Web Search: its home joins the search path in
 * autoexec.ncf, its Apache include is made from the shipped sample with the home filled in,
 * and Web Search leaves products.dat. (Needs Xvfb.)
 */
class QuickFinderTest
{
	@Test
	void installConfiguresHomeAndReplacesWebSearch() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "SEARCH ADD SYS:\\JAVA\r\nADMSRVUP\r\n");
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(), "NWS\t2.0\tWeb Search\t\t\t\r\n");
		ModuleProfile.build(sys, new QuickFinder(), "QF", "QFSEARCH", null);
		File webInf = new File(sys, "QFSEARCH/WEB-INF");
		webInf.mkdirs();
		Files.writeString(new File(webInf, "QFAdmApache.conf.sample").toPath(), "Alias /qfsearch {$QuickFinderServerHomeDirectory$}\r\n");

		ToolKit.getDefaultToolKit().setEnvironmentParam("UPGRADE", "1");
		try
		{
			ModuleProfile.install();
		}
		finally
		{
			ToolKit.getDefaultToolKit().setEnvironmentParam("UPGRADE", null);
		}

		assertEquals("SEARCH ADD SYS:/QFSEARCH", Files.readAllLines(autoexec.toPath()).get(0).toUpperCase());
		assertEquals("alias /qfsearch sys:/qfsearch",
			Files.readString(new File(sys, "QFSEARCH/WEB-INF/QFADMAPACHE.CONF").toPath()).trim().toLowerCase());
		assertFalse(new NInPDB().isProductInstalled("NWS"));
	}
}
