package com.novell.application.install.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * A new server's install node, run silently from its response file (destination the SYS: root):
 * autoexec.ncf names the server, sets its ID, mounts the volumes and ends with the lines the
 * response file appends. (Needs Xvfb.)
 */
class NWIInstallNodeTest
{
	@Test
	void newServerInstallWritesAutoexec() throws Exception
	{
		File sys = ModuleProfile.server();
		for (String nlm : new String[] { "NI/BIN/NIAGENT.NLM", "NI/BIN/NISP.NLM", "NI/BIN/INSTPROX.NLM", "SYSTEM/INSTPROX.NLM" })
		{
			new File(sys, nlm).getParentFile().mkdirs();
			Files.writeString(new File(sys, nlm).toPath(), "module\n");
		}
		File update = NetWareServer.local().resolve("C:\\NWUPDATE\\INSTALL");
		update.mkdirs();
		Files.writeString(new File(update, "INSTPROX.NLM").toPath(), "module\n");
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		ModuleProfile.build(sys, new NWIInstallNode(), "NWOS", "",
			"[NWI:Install Options]\r\nStartup Directory=C:\\NWSERVER\r\n\r\n"
			+ "[NWI:File Server]\r\nServername=NWSERVER\r\nServer Id Number=0ABCDEF1\r\n\r\n"
			+ "[P-NWI:Append To Autoexec.ncf]\r\nLine 1=LOAD CONLOG\r\n");

		ModuleProfile.install();

		List<String> lines = Files.readAllLines(autoexec.toPath());
		assertEquals(List.of("FILE SERVER NAME NWSERVER", "SERVERID 0ABCDEF1", "MOUNT ALL", "", "LOAD CONLOG"),
			lines.subList(1, lines.size()));
	}
}
