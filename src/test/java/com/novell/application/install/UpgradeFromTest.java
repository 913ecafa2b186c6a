/*
 * Writes a products.dat of 101 entries, P0 to P100, where the server keeps it, and checks that an
 * upgrade whose remove list names the last entry finds it. Afterwards the file is put back as it
 * was, or deleted if there was none before.
 */
package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.netware.NInPDB;

import java.io.File;
import java.nio.file.Files;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * An upgrade matches its remove list against every product in products.dat, also past the
 * hundredth entry.
 */
public class UpgradeFromTest
{
	@Test
	void findsAProductPastTheHundredthEntry() throws Exception
	{
		SilentInstallTest.server();
		File dat = NetWareServer.get(null).resolve(NInPDB.PRODUCTS_DAT);
		// Holds the earlier database's bytes, or null when there was no file, so the finally block
		// knows whether to restore it or delete it.
		byte[] old = dat.isFile() ? Files.readAllBytes(dat.toPath()) : null;
		StringBuilder products = new StringBuilder();
		// i runs from 0 to 100 inclusive, which makes 101 lines, so P100 is the 101st entry, just
		// past the hundredth. Each line holds a name and version followed by four empty
		// tab-separated fields, ending in CRLF.
		for (int i = 0; i <= 100; i++)
			products.append("P").append(i).append("\t1.0\t\t\t\t\r\n");
		dat.getParentFile().mkdirs();
		Files.writeString(dat.toPath(), products);
		try
		{
			UpgradeFrom upgrade = new UpgradeFrom();
			upgrade.remove = "P100";
			assertTrue(upgrade.checkProductsDAT());
		}
		finally
		{
			if (old != null)
				Files.write(dat.toPath(), old);
			else
				dat.delete();
		}
	}
}
