/*
 * Lays out the module files that the OpenWBEM install uses. It then runs the install silently
 * while a background thread plays the certificate tool's part, and finally checks autoexec.ncf and
 * the server console. The install and the helper thread share the local server: the thread watches
 * its loaded modules and unloads the tool, so install() can move past that step.
 */
package com.novell.application.install.openwbem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * OpenWBEM's silent install sets HOST to the server's host name (from SYS:ETC\HOSTNAME), runs the
 * certificate tool and adds openwbem.ncf to autoexec.ncf. (Needs Xvfb.)
 */
class OpenWbemProductTest
{
	@Test
	void installSetsTheHostAndStartsOpenWbem() throws Exception
	{
		File sys = ModuleProfile.server();
		for (String nlm : new String[] { "NI/BIN/NIAGENT.NLM", "NI/BIN/NISP.NLM", "NI/BIN/INSTPROX.NLM",
			"SYSTEM/INSTPROX.NLM", "SYSTEM/CIMOM/ETC/OPENWBEM/OPENSSL_GENCERT.NLM" })
		{
			new File(sys, nlm).getParentFile().mkdirs();
			Files.writeString(new File(sys, nlm).toPath(), "module\n");
		}
		// C:\NWUPDATE\INSTALL is resolved through the local server to a real folder, which gets
		// its own INSTPROX.NLM beside the SYS copies.
		File update = NetWareServer.local().resolve("C:\\NWUPDATE\\INSTALL");
		update.mkdirs();
		Files.writeString(new File(update, "INSTPROX.NLM").toPath(), "module\n");
		new File(sys, "ETC").mkdirs();
		// The expected HOST value, wbemhost, is the second field of this line, after the address.
		Files.writeString(new File(sys, "ETC/HOSTNAME").toPath(), "127.0.0.1 wbemhost\n");
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "LOAD CONLOG\r\n");
		ModuleProfile.build(sys, new OpenWbemProduct(), "OPENWBEM", "", null);
		// the certificate tool ends once it is loaded
		Thread tool = new Thread(() -> {
			// Polls every 100 ms, and an interrupt ends the thread. Because the thread is a
			// daemon, it never holds the JVM open if the tool is never loaded.
			while (!NetWareServer.local().isNLMLoaded("OPENSSL_GENCERT.NLM"))
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			NetWareServer.local().unloadNLM("OPENSSL_GENCERT.NLM");
		});
		tool.setDaemon(true);
		tool.start();

		ModuleProfile.install();

		assertEquals(List.of("LOAD CONLOG", "openwbem.ncf"), Files.readAllLines(autoexec.toPath()));
		assertTrue(NetWareServer.local().getConsole().contains("setenv HOST=wbemhost"));
	}
}
