package com.novell.application.install.eguide;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * eGuide's silent install with Apache and Tomcat listed in products.dat: its selection check
 * passes and it starts its installer jar on the server console. (Needs Xvfb.)
 */
class EGuideInstallProductTest
{
	@Test
	void installStartsInstallerWhenApacheAndTomcatInstalled() throws Exception
	{
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(),
			"AP2WEB\t2.0\tApache\t\t\t\r\nTomcat\t4.1\tTomcat\t\t\t\r\n");
		ModuleProfile.build(sys, new EGuideInstallProduct(), "eGuide", "EGUIDE", null);

		ModuleProfile.install();

		assertTrue(NetWareServer.local().getConsole().contains(
			"java -cp sys:\\tmp\\eGuideInstall.jar install -f sys:\\tmp\\eGdeInst.txt"), NetWareServer.local().getConsole());
	}
}
