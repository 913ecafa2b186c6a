package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.netware.NInPDB;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The installed-products dialog's Delete: the uninstall line products.dat keeps
 * runs on the stand-in server (the sample installed silently first). Needs a
 * display (Xvfb).
 */
public class NISetupTest
{
	@Test
	void deleteRunsTheStoredUninstallLine() throws Exception
	{
		SilentInstallTest.server();
		File sys = SilentInstallTest.sys;
		new Driver(new String[] { "/RF=SYS:\\SAMPLE\\RESPONSE.NI" });
		assertTrue(new NInPDB().isProductInstalled("DEMOA"));

		NISetup setup = new NISetup(new String[0]);
		setup.selectedRow = 0;
		setup.removeProduct();
		setup.dispose();

		assertFalse(new File(sys, "DEMOA/README.TXT").exists());
		assertFalse(new NInPDB().isProductInstalled("DEMOA"));
	}
}
