package com.novell.application.install.Perl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The Perl module's silent install puts SCRIPT.NCF into autoexec.ncf above the Apache search path and drops UCS.NCF and the obsolete httpd.conf lines. (Needs Xvfb.) */
class PerlInstallProductTest
{
	@Test
	void installAddsScriptNcfToAutoexec() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "LOAD CONLOG\r\nUCS.NCF\r\nSEARCH ADD SYS:\\APACHE2\r\nAP2WEBUP\r\n");
		File httpd = new File(sys, "APACHE2/CONF/HTTPD.CONF");
		httpd.getParentFile().mkdirs();
		Files.writeString(httpd.toPath(), "Listen 80\r\n" + PerlInstallProduct.PERL_ALIAS + "\r\n"
			+ PerlInstallProduct.LOAD_MODULE + "\r\nDocumentRoot \"SYS:/apache2/htdocs\"\r\n");
		ModuleProfile.build(sys, new PerlInstallProduct(), "PERL", "PERL", null);

		ModuleProfile.install();

		List<String> lines = Files.readAllLines(autoexec.toPath());
		int script = lines.indexOf("SCRIPT.NCF");
		assertTrue(script > 0, lines.toString());
		assertEquals(PerlInstallProduct.PHP_COMMENT_START, lines.get(script - 1));
		assertEquals("SEARCH ADD SYS:\\APACHE2", lines.get(script + 1));
		assertTrue(!lines.contains("UCS.NCF"), lines.toString());
		// the obsolete alias and module lines leave httpd.conf
		assertEquals(List.of("Listen 80", "DocumentRoot \"SYS:/apache2/htdocs\""), Files.readAllLines(httpd.toPath()));
	}

	/** The install leaves Perl in products.dat without an uninstall command. */
	@Test
	void installRecordsPerlWithoutUninstall() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new PerlInstallProduct(), "PERL", "PERL", null);

		ModuleProfile.install();

		List<String> products = Files.readAllLines(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath());
		assertTrue(products.contains("PERL\t1.0.0\tPERL\t\t\t"), products.toString());
	}
}
