package com.novell.application.security.install.nmas;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * NMAS's silent install on server SRV1 of the tree stand-in, its admin logged in: the install loads
 * the server's NMAS install module (NMASINST.NLM, its natives the stand-in libnmasinst), which
 * creates the NMAS objects as the admin for the server, and unloads it again. (Needs Xvfb.)
 */
class NMASInstallProductTest
{
	@Test
	void installRunsTheServersNmasInstallModule() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/NMASINST.NLM").toPath(), "module\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new NMASInstallProduct(), "NMAS", "", null);

		ModuleProfile.install();

		String console = NetWareServer.local().getConsole();
		assertTrue(console.contains("Loading module NMASINST.NLM") && console.contains("Unloaded NMASINST.NLM"), console);
	}
}
