package com.novell.application.install.voffice;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.novell.service.nds.tree.DsTree;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Virtual Office's silent install on server SRV1 of the tree stand-in, with iManager in
 * products.dat and the admin logged in to the tree: httpd.conf gets the Virtual Office block and eGuide's public user is made in the
 * admin's context. (Needs Xvfb.)
 */
class vofficeTest
{
	@Test
	void installConfiguresApacheAndMakesEGuideUser() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(), "iManager\t2.0\tiManager\t\t\t\r\n");
		File httpd = new File(sys, "APACHE2/CONF/HTTPD.CONF");
		httpd.getParentFile().mkdirs();
		Files.writeString(httpd.toPath(), "Listen 80\r\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new voffice(), "VOffice", "", null);

		ModuleProfile.install();

		String conf = Files.readString(httpd.toPath());
		assertTrue(conf.startsWith("Listen 80") && conf.contains("# Virtual Office Config"), conf);
		assertNotNull(DsTree.get().find("eGuidePublicUser.Org"));
	}
}
