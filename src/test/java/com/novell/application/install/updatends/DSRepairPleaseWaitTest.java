package com.novell.application.install.updatends;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Prepare mode on a NetWare 5 server: when the repair module in products\DSUD5x can't be read,
 * the copy fails and the older module left in SYS:SYSTEM is not loaded with -fix. Needs a display
 * (Xvfb).
 */
class DSRepairPleaseWaitTest
{
	@Test
	@Timeout(60)
	void failedCopyLoadsNoModule() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "UPDNDS", "", "[NDM:Mode]\r\nPrepareNDS=true\r\n");
		ModuleProfile.install();
		Files.writeString(new File(sys, "SYSTEM/NDSEM5.NLM").toPath(), "ndsem5 older\n");
		new File(sys, "NI/PRODUCTS/DSUD5X/NDSEM5.NLM").mkdirs(); // a folder, not a module
		UpdateNDSProduct product = new UpdateNDSProduct();
		product.initialize();
		ModuleProfile.panels(product::registerSettingsPanels);
		product.setPrepChoice(1);
		Thread closer = ModuleProfile.closeDialogs(); // hides the failure message boxes
		try
		{
			DSRepairPleaseWait pw = new DSRepairPleaseWait(product.getReplicaOfRootUI(), "NWSERVER");
			pw.action();
			assertFalse(pw.getRValue());
		} finally
		{
			closer.interrupt();
		}
		assertFalse(NetWareServer.local().isNLMLoaded("NDSEM5.NLM"), NetWareServer.local().getConsole());
	}
}
