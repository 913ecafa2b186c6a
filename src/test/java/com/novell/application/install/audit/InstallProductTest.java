package com.novell.application.install.audit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.novell.application.install.Driver;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PropertyPanel;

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
		Thread setup = new Thread(() -> new Driver(new String[] { "/DBPATH=SYS:\\MODSRC\\SP.DB" }));
		setup.setDaemon(true);
		setup.start();

		PropertyPanel page = null, shown = null;
		while (page == null && setup.isAlive())
		{
			Thread.sleep(200);
			Driver d = Driver.getInstance();
			PropertyPanel p;
			try
			{
				p = d.getPM().getCurrentPanel();
			}
			catch (NullPointerException e)
			{
				continue; // the wizard is not up yet
			}
			if (p instanceof ConfigTypeUI && p.isShowing())
				page = p;
			else if (p != null && p != shown && p.isShowing() && ModuleProfile.ready(d))
			{
				d.getDriverUI().onNext();
				shown = p;
			}
		}

		assertNotNull(page);
		ConfigTypeUI configType = (ConfigTypeUI)page;
		assertEquals(ConfigTypeUI.PROCEED, configType.getSettings(true));
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(), "AP2WEB\t2.0\tApache\t\t\t\r\n");
		assertEquals(ConfigTypeUI.NO_MYSQL, configType.getSettings(true));
	}
}
