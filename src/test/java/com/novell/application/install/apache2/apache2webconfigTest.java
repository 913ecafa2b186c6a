package com.novell.application.install.apache2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Apache 2 web server's silent install on server SRV1 of the tree stand-in, its admin logged
 * in to the tree: the shipped httpd_conf.ang becomes httpd.conf with the server's host name
 * filled in, and autoexec.ncf starts the web server (and PSA, with no iFolder) in place of the
 * old one. (Needs Xvfb.)
 */
class apache2webconfigTest
{
	@Test
	void installWritesHttpdConfAndAutoexec() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "NVXWEBUP\r\n");
		File conf = new File(sys, "APACHE2/CONF");
		conf.mkdirs();
		Files.copy(apache2webconfig.class.getResourceAsStream("httpd_conf.ang"), new File(conf, "httpd_conf.ang").toPath());
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new apache2webconfig(), "AP2WEB", "", null);

		ModuleProfile.install();

		List<String> a = Files.readAllLines(autoexec.toPath());
		assertEquals(List.of("SEARCH ADD SYS:\\APACHE2", "AP2WEBUP"), a.subList(a.indexOf("AP2WEBUP") - 1, a.indexOf("AP2WEBUP") + 1));
		assertTrue(a.contains("PSA") && !a.contains("NVXWEBUP"), a.toString());
		String httpd = Files.readString(new File(conf, "HTTPD.CONF").toPath());
		assertTrue(httpd.startsWith("# NWConfVersion") && httpd.contains("\nServerName srv1") && !new File(conf, "httpd_conf.ang").exists(), httpd);
	}
}
