package com.novell.application.install.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.Profile;
import com.novell.service.nds.tree.DsTree;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A new server's install node, run silently from its response file (destination the SYS: root)
 * through its protocol, time-zone and NDS pages: the server takes its internal net number from
 * its ID, the adapter's IP address is bound, the zone's settings go to autoexec.ncf, the time
 * sources of the response file synchronize the server's time, and the server joins the existing
 * tree in its context. (Needs Xvfb.)
 */
class NWIInstallNodeTest
{
	@Test
	@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a message box would hold the install
	void newServerWalksProtocolTimeAndNdsPages() throws Exception
	{
		File sys = ModuleProfile.server();
		for (String f : new String[] { "SYS:NI\\BIN\\INSTPROX.NLM", "C:\\NWUPDATE\\INSTALL\\INSTPROX.NLM", "C:\\NWSERVER\\COMOTHR.ILS",
			"C:\\NWSERVER\\NWI.NLM", "C:\\NWSERVER\\DHCPUTIL.NLM", "C:\\NWSERVER\\NWIPR.NLM", "SYS:SYSTEM\\SLP.NLM",
			"SYS:SYSTEM\\SLPTCP.NLM", "SYS:SYSTEM\\TIMESYNC.NLM", "SYS:SYSTEM\\DS.NLM", "SYS:SYSTEM\\SCHEMA\\NWOS.SCH" })
		{
			File file = NetWareServer.local().resolve(f);
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), "module\n");
		}
		ModuleProfile.build(sys, new NWIInstallNode(), "NWOS", "",
			"[NWI:Install Options]\r\nStartup Directory=C:\\NWSERVER\r\n\r\n"
			+ "[NWI:File Server]\r\nServername=NWSERVER\r\nServer Id Number=0ABCDEF1\r\n\r\n"
			+ "[NWI:PROTOCOLS]\r\nPrompt=false\r\n\r\n"
			+ "[NWI:Network Adapter 1]\r\nFrame Type 1=ETHERNET_II\r\n"
			+ "Load Line 1=LOAD CE1000 FRAME=ETHERNET_II NAME=CE1000_1_EII\r\n\r\n"
			+ "[NWI:TCPIP]\r\nLogical Name 1=CE1000_1_EII\r\nIP Address 1=10.1.1.5\r\nSubnet Mask 1=255.0.0.0\r\n\r\n"
			+ "[NWI:Time Zone]\r\nPrompt=false\r\nTime Zone=America/New_York\r\n\r\n"
			+ "[NWI:Time Synchronization]\r\nTime Server Type=Secondary\r\nTime Source 1=SRV1\r\n\r\n"
			+ "[NWI:NDS]\r\nPrompt=false\r\nNew Tree=false\r\nTree Name=TEST-TREE\r\nServer Context=OU=Servers.O=Org\r\n"
			+ "Admin Login Name=Admin\r\nAdmin Context=Org\r\nAdmin Password=novell\r\n"
			+ "Schema Extensions Pre DS=" + NetWareServer.local().resolve("SYS:SYSTEM\\SCHEMA\\NWOS.SCH") + "\r\n");
		Profile sp = new Profile("SYS:\\MODSRC\\SP.DB", Profile.OPEN_READ_WRITE);
		InstallNodeProxy node = Profile.findNode(sp, "NWOS");
		for (InstallModule m : new InstallModule[] { new NWIProtocols(), new TZInstall(), new NWIDSInstall() })
		{
			m.setName(m.getClass().getSimpleName());
			sp.bindObject(m);
			node.addRelationship(node, m, null);
			m.setSelected();
		}
		sp.save();
		sp.close();
		File cfg = new File("sys:/system/schema/schema.cfg"); // the NDS page reads it through java.io
		cfg.getParentFile().mkdirs();
		Files.writeString(cfg.toPath(), "");
		try
		{
			ModuleProfile.install();
		} finally
		{
			for (File f = cfg; f != null; f = f.getParentFile())
				f.delete();
		}

		String console = NetWareServer.local().getConsole();
		assertTrue(console.contains("IPX INTERNAL NET ABCDEF1\n") && console.contains("BIND IP CE1000_1_EII ADDR=10.1.1.5 MASK=255.0.0.0\n"), console);
		List<String> autoexec = Files.readAllLines(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath());
		assertTrue(autoexec.contains("SET Time Zone = EST5EDT"), autoexec.toString());
		assertEquals("NCP Server", DsTree.get().find("NWSERVER.Servers.Org").className);
	}
}
