package com.novell.application.install.server;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.Profile;

import java.io.File;
import java.nio.file.Files;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The protocols module, run silently from its response file on the stand-in server: the adapter's
 * IP address of the response file is bound on the server. (Needs Xvfb.)
 */
class NWIProtocolsTest
{
	@Test
	@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a message box would hold the install
	void silentProtocolsBindIP() throws Exception
	{
		File sys = ModuleProfile.server();
		for (String nlm : new String[] { "C:\\NWSERVER\\DHCPUTIL.NLM", "C:\\NWSERVER\\NWI.NLM",
			"C:\\NWSERVER\\NWIPR.NLM", "SYS:SYSTEM\\SLP.NLM", "SYS:SYSTEM\\SLPTCP.NLM" })
		{
			File f = NetWareServer.local().resolve(nlm);
			f.getParentFile().mkdirs();
			Files.writeString(f.toPath(), "module\n");
		}
		ModuleProfile.build(sys, new InstallProduct(), "PROT", "",
			"[NWI:Install Options]\r\nStartup Directory=C:\\NWSERVER\r\n\r\n"
			+ "[NWI:PROTOCOLS]\r\nPrompt=false\r\n\r\n"
			+ "[NWI:Network Adapter 1]\r\nFrame Type 1=ETHERNET_II\r\n"
			+ "Load Line 1=LOAD CE1000 FRAME=ETHERNET_II NAME=CE1000_1_EII\r\n\r\n"
			+ "[NWI:TCPIP]\r\nLogical Name 1=CE1000_1_EII\r\nIP Address 1=10.1.1.5\r\nSubnet Mask 1=255.0.0.0\r\n");
		Profile sp = new Profile("SYS:\\MODSRC\\SP.DB", Profile.OPEN_READ_WRITE);
		InstallNodeProxy product = Profile.findNode(sp, "PROT");
		NWIProtocols prot = new NWIProtocols();
		prot.setName("PROTOCOLS");
		sp.bindObject(prot);
		product.addRelationship(product, prot, null);
		prot.setSelected();
		sp.save();
		sp.close();

		ModuleProfile.install();

		String console = NetWareServer.local().getConsole();
		assertTrue(console.contains("BIND IP CE1000_1_EII ADDR=10.1.1.5 MASK=255.0.0.0\n"), console);
	}
}
