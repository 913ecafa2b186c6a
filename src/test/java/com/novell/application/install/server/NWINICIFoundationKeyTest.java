package com.novell.application.install.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.Profile;

import java.io.File;
import java.nio.file.Files;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The NICI foundation key module, run silently from its response file on the stand-in server: the
 * key file named there is copied to SYS:SYSTEM\NICIFK and NICI is started with it. (Needs Xvfb.)
 */
class NWINICIFoundationKeyTest
{
	@Test
	@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a message box would hold the install
	void silentKeyInstallsAndStartsNici() throws Exception
	{
		File sys = ModuleProfile.server();
		byte[] key = "foundation key".getBytes();
		for (String f : new String[] { "C:\\NWINST.TMP\\CCSCHECK.NLM", "SYS:SYSTEM\\NOVXENG.XLM", "SYS:SYSTEM\\MASV.NLM",
			"SYS:KEYS\\SERVER.NFK" })
		{
			File file = NetWareServer.local().resolve(f);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), f.endsWith(".NFK") ? key : "module\n".getBytes());
		}
		ModuleProfile.build(sys, new InstallProduct(), "NICI", "",
			"[NWI:Install Options]\r\nStartup Directory=C:\\NWSERVER\r\n\r\n"
			+ "[NWI:License]\r\nNICI Foundation Key File=SYS:\\KEYS\\SERVER.NFK\r\n");
		Profile sp = new Profile("SYS:\\MODSRC\\SP.DB", Profile.OPEN_READ_WRITE);
		InstallNodeProxy product = Profile.findNode(sp, "NICI");
		NWINICIFoundationKey nici = new NWINICIFoundationKey();
		nici.setName("NICIKEY");
		sp.bindObject(nici);
		product.addRelationship(product, nici, null);
		nici.setSelected();
		sp.save();
		sp.close();

		ModuleProfile.install();

		assertArrayEquals(key, Files.readAllBytes(new File(sys, "SYSTEM/NICIFK").toPath()));
		assertTrue(NetWareServer.local().isNLMLoaded("NOVXENG.XLM"));
	}
}
