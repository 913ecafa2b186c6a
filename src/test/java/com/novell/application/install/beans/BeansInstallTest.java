package com.novell.application.install.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Beans module's silent install with the Tomcat pattern: its Include of beans-apache.conf
 * leaves the <VirtualHost _default_:443> block of httpd.conf and is written once, between its
 * markers, at the end of the file. (Needs Xvfb.)
 */
class BeansInstallTest
{
	@Test
	void installMovesTheIncludeOutOfTheSslHost() throws Exception
	{
		File sys = ModuleProfile.server();
		File httpd = new File(sys, "APACHE2/CONF/HTTPD.CONF");
		httpd.getParentFile().mkdirs();
		Files.writeString(httpd.toPath(), "Listen 80\r\n" + BeansInstall.VIRTUAL_HOST_START + "\r\n"
			+ BeansInstall.BEANS_COMMENT_START + "\r\n" + BeansInstall.BEANS_INCLUDE + "\r\n"
			+ BeansInstall.BEANS_COMMENT_END + "\r\nSSLEngine on\r\n" + BeansInstall.VIRTUAL_HOST_END + "\r\n");
		ToolKit.getDefaultToolKit().setEnvironmentParam("Pattern Type", "Tomcat Servlet Container");
		ModuleProfile.build(sys, new BeansInstall(), "BEANS", "JAVA\\BEANS", null);

		try
		{
			ModuleProfile.install();
		}
		finally
		{
			ToolKit.getDefaultToolKit().setEnvironmentParam("Pattern Type", null);
		}

		assertEquals(List.of("Listen 80", BeansInstall.VIRTUAL_HOST_START, "SSLEngine on",
			BeansInstall.VIRTUAL_HOST_END, BeansInstall.BEANS_COMMENT_START, BeansInstall.BEANS_INCLUDE,
			BeansInstall.BEANS_COMMENT_END), Files.readAllLines(httpd.toPath()));
	}
}
