package com.novell.application.install.iscsi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * The iSCSI target's silent install on server SRV1 of the tree stand-in, its admin logged in to
 * the tree: autoexec.ncf starts the target, and once the admin and the server's context are
 * known the target module is loaded to set itself up, then stopped by toff.ncf. (Needs Xvfb.)
 */
class iscsiInstallTest
{
	@Test
	void installStartsTargetAndSetsItUp() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "MOUNT ALL\r\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new iscsiInstall(), "ISCSI", "", "[NWI:NDS]\r\nTree Name=TEST-TREE\r\n");
		File shipped = new File(sys, "MODSRC/ISCSI/SYSTEM");
		shipped.mkdirs();
		Files.writeString(new File(shipped, "ISCSITAR.NLM").toPath(), "module\n");
		Files.writeString(new File(shipped, "TOFF.NCF").toPath(), "UNLOAD ISCSITAR.NLM\r\n");

		ModuleProfile.install();

		assertEquals(List.of("MOUNT ALL", "# -- start the ISCSI target --", "ton.ncf"), Files.readAllLines(autoexec.toPath()));
		assertTrue(NetWareServer.local().getConsole().contains("Loading module ISCSITAR.NLM\nUnloaded ISCSITAR.NLM\n"),
			NetWareServer.local().getConsole());
	}
}
