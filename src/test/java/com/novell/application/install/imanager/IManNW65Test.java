package com.novell.application.install.imanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.Driver;
import com.novell.application.install.ModuleProfile;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.Trustee;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

/**
 * The web admin host's silent install on server SRV1 of the tree stand-in, with Apache and Tomcat
 * in products.dat and the admin logged in to the tree: the copied web application gets
 * configiman.properties naming the admin in the tree, httpd.conf includes the host's Apache
 * configuration, and SYS:NDPS\XFER is made with [Public] its trustee, as the file-system client reads
 * it back; a step of the settings that fails aborts the install. (Needs Xvfb.)
 */
class IManNW65Test
{
	@Test
	void installWritesConfigimanPropertiesAndHttpdConf() throws Exception
	{
		File sys = setUp(true);
		File httpd = new File(sys, "APACHE2/CONF/httpd.conf");

		ModuleProfile.install();

		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(sys, "TOMCAT/5.0/WEBAPPS/NPS/WEB-INF/configiman.properties")))
		{
			p.load(in);
		}
		assertEquals("eDirectory", p.getProperty("Admin.Org.TEST-TREE"), p.toString());
		assertTrue(Files.readString(httpd.toPath()).contains("Include sys:/tomcat/5.0/conf/nps-Apache.conf"));
		assertTrue(new File(sys, "NDPS/XFER").isDirectory());
		Hashtable<String, String> env = new Hashtable<>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
		env.put(Context.PROVIDER_URL, "SRV1/SYS:ndps/xfer");
		Trustee t = ((NetwareFile)new InitialContext(env).lookup("")).getTrusteeEnumerator().next();
		assertEquals("[public]", t.getName());
		assertEquals(0xdb, t.getRights());
	}

	@Test
	void aStepThatFailsAbortsTheInstall() throws Exception
	{
		setUp(false);
		Thread closer = ModuleProfile.closeDialogs();
		try
		{
			ModuleProfile.install();
		} finally
		{
			closer.interrupt();
		}
		assertEquals(2, Driver.getInstance().getInstallEndStatus());
	}

	/** The server and module as above; without webApp the module ships no nps web application to copy. */
	private static File setUp(boolean webApp) throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(),
			"AP2WEB\t2.0\tApache\t\t\t\r\nTomcat\t4.1\tTomcat\t\t\t\r\n");
		File httpd = new File(sys, "APACHE2/CONF/httpd.conf");
		httpd.getParentFile().mkdirs();
		Files.writeString(httpd.toPath(), "Listen 80\r\n");
		delete(new File(sys, "MODSRC/iManager"));
		delete(new File(sys, "TOMCAT"));
		if (webApp)
			Files.writeString(Files.createDirectories(new File(sys, "MODSRC/iManager/TOMCAT/5.0/WEBAPPS/NPS/WEB-INF").toPath())
				.resolve("web.xml"), "<web-app/>\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new IManNW65(), "iManager", "", "[NWI:NDS]\r\nTree Name=TEST-TREE\r\n"
			+ "Server Context=Servers.Org\r\n\r\n[NWI:File Server]\r\nServername=SRV1\r\n");
		return sys;
	}

	private static void delete(File f)
	{
		File[] l = f.listFiles();
		for (int i = 0; l != null && i < l.length; i++)
			delete(l[i]);
		f.delete();
	}
}
