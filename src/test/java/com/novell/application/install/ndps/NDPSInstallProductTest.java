/*
 * Seeds a server with an Apache entry in products.dat and an httpd.conf that holds only a Listen
 * line. It builds and runs a silent NDPS install with a tree name set, then reads httpd.conf back
 * line by line.
 */
package com.novell.application.install.ndps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.util.NSIAuthenticator;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * iPrint's silent install with Apache listed in products.dat: httpd.conf includes the iPrint
 * configuration. (Needs Xvfb.)
 */
class NDPSInstallProductTest
{
	@Test
	void installIncludesIPrintInHttpdConf() throws Exception
	{
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(), "AP2WEB\t2.0\tApache\t\t\t\r\n");
		File httpd = new File(sys, "APACHE2/CONF/HTTPD.CONF");
		httpd.getParentFile().mkdirs();
		Files.writeString(httpd.toPath(), "Listen 80\r\n");
		ModuleProfile.build(sys, new NDPSInstallProduct(), "NDPS", "NDPS", null);
		NSIAuthenticator.setTreeNameVariable("TEST-TREE");

		ModuleProfile.install();

		// readAllLines strips the CRLF endings, so the expected list holds bare lines: first the
		// seeded Listen line, then the three-line iPrint block after it.
		assertEquals(List.of("Listen 80", "##### Begin Novell iPrint configuration #####", "include iprint/ipp.conf",
			"##### End Novell iPrint configuration #####"), Files.readAllLines(httpd.toPath()));
	}
}
