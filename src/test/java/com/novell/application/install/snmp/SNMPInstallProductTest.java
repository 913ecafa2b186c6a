package com.novell.application.install.snmp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * SNMP's silent install on server SRV1 of the tree stand-in, its admin logged in: the install loads
 * the server's SNMP install module (SNMPINST.NLM, its natives the stand-in libsnmpInst), which logs
 * the admin in to the tree for the server, and unloads it again. (Needs Xvfb.)
 */
class SNMPInstallProductTest
{
	@Test
	void installRunsTheServersSnmpInstallModule() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/SNMPINST.NLM").toPath(), "module\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new SNMPInstallProduct(), "SNMP", "", null);

		ModuleProfile.install();

		String console = NetWareServer.local().getConsole();
		assertTrue(console.contains("Loading module SNMPINST.NLM") && console.contains("Unloaded SNMPINST.NLM"), console);
	}
}
