package com.novell.application.install.uddi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The UDDI server's silent install with Apache and Tomcat listed in products.dat: its installer
 * jar is staged from the source into SYS:ETC, where the install command runs it. (Needs Xvfb.)
 */
class UddiInstallProductTest
{
	@Test
	void installStagesInstallerJar() throws Exception
	{
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(),
			"AP2WEB\t2.0\tApache\t\t\t\r\nTomcat\t4.1\tTomcat\t\t\t\r\n");
		ModuleProfile.build(sys, new UddiInstallProduct(), "UDDI", "UDDI", null);
		Files.writeString(new File(sys, "MODSRC/UDDI/UDDIInstall.jar").toPath(), "installer\n");

		ModuleProfile.install();

		assertEquals("installer\n", Files.readString(new File(sys, "ETC/UDDIINSTALL.JAR").toPath()));
	}
}
