package com.novell.application.install.audit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The auditing module in the interactive install: its configuration type page opens in the
 * wizard, and with the server and MySQL's configuration chosen (the defaults) it goes on only
 * while MySQL is listed in products.dat. (Needs Xvfb.)
 */
class InstallProductTest
{
	@Test
	void configTypePageNeedsMySQLToConfigureIt() throws Exception
	{
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(), "MYSQL\t4.0\tmysql\t\t\t\r\n");
		ModuleProfile.build(sys, new InstallProduct(), "AUDIT", "", null);
		ConfigTypeUI configType = ModuleProfile.walkTo(new String[] { "/DBPATH=SYS:\\MODSRC\\SP.DB" }, ConfigTypeUI.class);
		assertNotNull(configType);
		assertEquals(ConfigTypeUI.PROCEED, configType.getSettings(true));
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(), "AP2WEB\t2.0\tApache\t\t\t\r\n");
		assertEquals(ConfigTypeUI.NO_MYSQL, configType.getSettings(true));
	}
}
