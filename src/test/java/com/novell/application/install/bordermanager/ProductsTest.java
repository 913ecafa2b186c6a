/*
 * Writes a products.dat of 120 filler products with SAS on the 121st line, and asks Products which
 * names from {"SAS"} are installed. Exactly SAS is expected back. The earlier file is restored, or
 * the new one removed, whether or not the assertion passes.
 */
package com.novell.application.install.bordermanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The firewall product's check of what the stand-in server has installed, read from its products
 * database (SYS:SYSTEM\PRODUCTS.DAT).
 */
class ProductsTest
{
	@Test
	void installedProductIsFoundAmongMoreThanAHundredProducts() throws Exception
	{
		File dat = new File(ModuleProfile.server(), "SYSTEM/PRODUCTS.DAT");
		// Null means there was no database before, so the finally block deletes the written file
		// instead of rewriting old bytes.
		byte[] before = dat.exists() ? Files.readAllBytes(dat.toPath()) : null;
		StringBuilder db = new StringBuilder();
		// i runs from 0 to 119, giving 120 lines, so SAS comes after more than a hundred entries.
		for (int i = 0; i < 120; i++)
			db.append("PROD" + i + "\t1.0\tProduct " + i + "\t\t\t\r\n");
		db.append("SAS\t1.2\tSecure Authentication Services\t\t\t\r\n");
		try
		{
			Files.writeString(dat.toPath(), db.toString());

			assertEquals(List.of("SAS"), new Products().checkProductsDAT(new String[] { "SAS" }));
		} finally
		{
			if (before == null)
				Files.deleteIfExists(dat.toPath());
			else
				Files.write(dat.toPath(), before);
		}
	}
}
