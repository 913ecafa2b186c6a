package com.novell.application.install.server;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.Profile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * The time module, run silently from its response file on the stand-in server: the zone named
 * there is found among the system's zones, its NCF settings go to autoexec.ncf and the time
 * server type is set on the server. (Needs Xvfb.)
 */
class TZInstallTest
{
	@Test
	void silentTimeZoneWritesAutoexec() throws Exception
	{
		File sys = ModuleProfile.server();
		File ils = NetWareServer.local().resolve("C:\\NWSERVER\\COMOTHR.ILS");
		ils.getParentFile().mkdirs();
		Files.writeString(ils.toPath(), "");
		ModuleProfile.build(sys, new InstallProduct(), "TIME", "",
			"[NWI:Install Options]\r\nStartup Directory=C:\\NWSERVER\r\n\r\n"
			+ "[NWI:Time Zone]\r\nPrompt=false\r\nTime Zone=America/New_York\r\n\r\n"
			+ "[NWI:Time Synchronization]\r\nTime Server Type=Primary\r\n");
		Profile sp = new Profile("SYS:\\MODSRC\\SP.DB", Profile.OPEN_READ_WRITE);
		InstallNodeProxy product = Profile.findNode(sp, "TIME");
		TZInstall tz = new TZInstall();
		tz.setName("TZ");
		sp.bindObject(tz);
		product.addRelationship(product, tz, null);
		tz.setSelected();
		sp.save();
		sp.close();

		ModuleProfile.install();

		List<String> autoexec = Files.readAllLines(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath());
		assertTrue(autoexec.contains("SET Time Zone = EST5EDT"), autoexec.toString());
		assertTrue(autoexec.contains("SET Start Of Daylight Savings Time  = (MARCH SUNDAY SECOND 2:00:00 AM)"), autoexec.toString());
		assertTrue(NetWareServer.local().getConsole().contains("SET TIMESYNC Type = PRIMARY"));
	}
}
