/*
 * Runs two silent installs of the PHP module on a fresh server profile. The first seeds
 * autoexec.ncf and httpd.conf and sets the Pattern Type parameter only around the run. The second
 * starts with no products.dat and reads back the single entry that the install writes.
 */
package com.novell.application.install.php;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The PHP module's silent install with the NetWareAMP pattern: SCRIPT.NCF goes into autoexec.ncf,
 * index.php joins the active DirectoryIndex of httpd.conf and mod_php.conf is included at its
 * end. Its products.dat entry is left with no uninstall command. (Needs Xvfb.)
 */
class PHPInstallProductTest
{
	@Test
	void installEditsAutoexecAndHttpdConf() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "SEARCH ADD SYS:\\APACHE2\r\nAP2WEBUP\r\n");
		File httpd = new File(sys, "APACHE2/CONF/HTTPD.CONF");
		httpd.getParentFile().mkdirs();
		// The commented DirectoryIndex line must stay as it is; only the active line is expected
		// to gain index.php.
		Files.writeString(httpd.toPath(), "Listen 80\r\n#DirectoryIndex index.htm\r\nDirectoryIndex index.html\r\n");
		ToolKit.getDefaultToolKit().setEnvironmentParam("Pattern Type", "NetWareAMP");
		ModuleProfile.build(sys, new PHPInstallProduct(), "PHP", "PHP5", null);

		try
		{
			ModuleProfile.install();
		}
		finally
		{
			// Cleared in finally so that the parameter, set on the default toolkit, does not reach
			// later tests even when install() throws.
			ToolKit.getDefaultToolKit().setEnvironmentParam("Pattern Type", null);
		}

		List<String> a = Files.readAllLines(autoexec.toPath());
		// The != -1 check matters: a missing SCRIPT.NCF gives -1, which is less than any found
		// index and would pass the second comparison on its own.
		assertTrue(a.indexOf("SCRIPT.NCF") != -1 && a.indexOf("SCRIPT.NCF") < a.indexOf("SEARCH ADD SYS:\\APACHE2"), a.toString());
		assertEquals(List.of("Listen 80", "#DirectoryIndex index.htm", "DirectoryIndex index.html index.php",
			PHPInstallProduct.SCRIPT_COMMENT, PHPInstallProduct.PHP_INCLUDE), Files.readAllLines(httpd.toPath()));
	}

	@Test
	void installLeavesNoUninstallCommandInProductsDat() throws Exception
	{
		File sys = ModuleProfile.server();
		File products = new File(sys, "SYSTEM/PRODUCTS.DAT");
		// Deleting the file first makes the PHP line the only entry read back.
		products.delete();
		ModuleProfile.build(sys, new PHPInstallProduct(), "PHP", "PHP5", null);

		ModuleProfile.install();

		assertEquals(List.of("PHP\t1.0.0\tPHP\t\t\t"), Files.readAllLines(products.toPath()));
	}
}
