package com.novell.application.install.server.upgrade;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * The target node's cleanup at the end of an install on the server: the search path its pre-copy
 * phase added goes, and PRODSYNC is loaded and waited for until it has ended (one 15 s poll).
 * The whole silent walk takes longer than a test may (the framework's own fixed waits).
 */
class TargetNodeTest
{
	@Test
	void cleanupRemovesTheSearchPathAndWaitsForProdsync() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "TARGET", "", null);
		ModuleProfile.install();
		Files.writeString(new File(sys, "SYSTEM/PRODSYNC.NLM").toPath(), "module\n");
		NetWareServer server = NetWareServer.local();
		new File(sys, "NI/NIS30/BIN").mkdirs();
		Files.writeString(new File(sys, "NI/NIS30/BIN/NISTOOL.NLM").toPath(), "module\n");
		server.console("search add 3 sys:\\ni\\nis30\\bin");
		assertTrue(server.loadNLM("NISTOOL"));

		new TargetNode().do_cleanup();

		assertFalse(server.loadNLM("NISTOOL"));
		String console = server.getConsole();
		assertTrue(console.indexOf("Unloaded PRODSYNC.NLM") > console.indexOf("Loading module PRODSYNC.NLM"), console);
		assertFalse(server.isNLMLoaded("PRODSYNC.NLM"));
	}
}
