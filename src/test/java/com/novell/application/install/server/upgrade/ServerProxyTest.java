/*
 * Starts the installer in silent mode on a server rooted in a fresh temporary folder, opens
 * ServerProxy on NWSERVER and checks its answers and settings against that server. The Driver must
 * be built before getNITargetDirectory is read through Driver.getInstance(). Each state-changing
 * call is made twice where the second call's nonzero result shows that the first one took effect.
 */
package com.novell.application.install.server.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.Driver;
import com.novell.application.install.SampleProfile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * The upgrade's ServerProxy sets up its install proxy (INSTPROX) on the stand-in server and asks
 * it about the server. Needs a display (Xvfb).
 */
class ServerProxyTest
{
	@Test
	void proxyAnswersAboutTheServer() throws Exception
	{
		Path root = Files.createTempDirectory("nwserver");
		// These system properties are process-wide, so they stay set for any later test in the
		// same JVM.
		System.setProperty("netware.root", root.toString());
		System.setProperty("ni.os.name", "NetWare");
		File sys = new File(root.toFile(), "NWSERVER/SYS");
		new File(sys, "SAMPLE/PRODA").mkdirs();
		new File(sys, "SAMPLE/PRODB").mkdirs();
		Files.writeString(new File(sys, "SAMPLE/RESPONSE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Silent\r\nSPLocation=SYS:\\SAMPLE\\SP.DB\r\n\r\n"
			+ "[Selected Nodes]\r\nNovell:SAMPLE:1.0.0=Novell:DEMOA:1.0.0\r\n");
		SampleProfile.build("SYS:\\SAMPLE\\SP.DB");
		// The Driver reads SYS:\SAMPLE\RESPONSE.NI, which names the profile built on the line
		// above, so that profile has to exist first.
		new Driver(new String[] { "/RF=SYS:\\SAMPLE\\RESPONSE.NI" });
		File bin = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\bin");
		bin.mkdirs();
		// INSTPROX.NLM is written to SYS:SYSTEM, to the target bin folder and to
		// C:\NWUPDATE\INSTALL, so a copy exists in each of these places.
		Files.writeString(new File(sys, "SYSTEM/INSTPROX.NLM").toPath(), "module\n");
		for (String nlm : new String[] { "NIAGENT.NLM", "NISP.NLM", "INSTPROX.NLM" })
			Files.writeString(new File(bin, nlm).toPath(), "module\n");
		File update = NetWareServer.local().resolve("C:\\NWUPDATE\\INSTALL");
		update.mkdirs();
		Files.writeString(new File(update, "INSTPROX.NLM").toPath(), "module\n");

		ServerProxy proxy = ServerProxy.open("NWSERVER");
		assertNotNull(proxy);
		assertEquals("NWSERVER", proxy.getFileServerName());
		assertTrue(proxy.nlmIsLoaded("INSTPROX.NLM"));
		assertEquals(437, proxy.getDOSCodePage());
		int[] size = proxy.getSysSize();
		// Both values must be positive and the second no larger than the first, so {1000, 400}
		// passes and {400, 1000} fails.
		assertTrue(size[0] > 0 && size[1] > 0 && size[1] <= size[0]);
		proxy.setSetableParameterValue("TIMESYNC Time Sources", "10.1.1.1;");
		// The name is looked up in a different case from the one it was set with, so this checks
		// that parameter names match regardless of case.
		assertEquals("10.1.1.1;", proxy.getSetableParameterValue("timesync time sources"));
		assertEquals(0, proxy.resetSetableParameterValue("TIMESYNC TIME SOURCES"));
		// After a reset that returns 0, the parameter reads back as an empty string.
		assertEquals("", proxy.getSetableParameterValue("timesync time sources"));
		assertEquals(0, proxy.setInternalNetNumber("1A2B3C4D"));
		// The eight-digit hex number is accepted with 0, while "0" is rejected with a nonzero
		// result.
		assertNotEquals(0, proxy.setInternalNetNumber("0"));

		// the setup put SYS:NIS_TMP first on the search paths: its modules load by name
		new File(sys, "NIS_TMP").mkdirs();
		Files.writeString(new File(sys, "NIS_TMP/XNTPD.NLM").toPath(), "module\n");
		assertEquals(0, proxy.loadNLM("XNTPD"));
		assertEquals(0, proxy.unloadNLM("XNTPD"));
		// The second unload of XNTPD fails because the first one already removed it.
		assertNotEquals(0, proxy.unloadNLM("XNTPD"));
		assertEquals(0, proxy.deleteSearchPath("SYS:/NIS_TMP"));
		assertNotEquals(0, proxy.deleteSearchPath("SYS:/NIS_TMP"));
		// With SYS:NIS_TMP gone from the search paths, loading by bare name no longer finds the
		// module.
		assertNotEquals(0, proxy.loadNLM("XNTPD"));
	}
}
