package com.novell.application.install.ifolder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The file-sync module's silent install with Apache listed in products.dat: its selection check
 * passes, and its settings set up a stand-alone Apache for it, started from autoexec.ncf through
 * startifolder.ncf with its own httpd.conf. (Needs Xvfb.)
 */
class InstallProductTest
{
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS)
	void installStartsOwnApacheFromAutoexec() throws Exception
	{
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(), "DBTYPE_AP2WEB\t2.0\tApache\t\t\t\r\n");
		new File(sys, "SYSTEM/AUTOEXEC.NCF").delete();
		ModuleProfile.build(sys, new InstallProduct(), "iFolder", "APACHE2", null);

		ModuleProfile.install();

		assertEquals(List.of("STARTIFOLDER"), Files.readAllLines(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath()));
		assertEquals(List.of("LOAD APACHE2 -f SYS:APACHE2\\IFOLDER\\SERVER\\HTTPD.CONF"),
			Files.readAllLines(new File(sys, "SYSTEM/STARTIFOLDER.NCF").toPath()));
		assertEquals(List.of("include sys:\\apache2\\ifolder\\server\\httpd_ifolder_nw.conf"),
			Files.readAllLines(new File(sys, "APACHE2/IFOLDER/SERVER/HTTPD.CONF").toPath()));
	}
}
