package com.novell.application.install.bordermanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PropertyPanel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The firewall product's DNS module on the stand-in server: its pages show the server's resolver
 * file, and a domain typed on the first page is written back into that file with its name server.
 * (Needs Xvfb.)
 */
class DNSConfigurationTest
{
	@Test
	void typedDomainIsWrittenToTheServersResolverFile() throws Exception
	{
		File sys = ModuleProfile.server();
		File resolv = new File(sys, "ETC/RESOLV.CFG");
		resolv.getParentFile().mkdirs();
		Files.writeString(resolv.toPath(), "domain old.example\r\nnameserver 10.0.0.1\r\n");
		ModuleProfile.build(sys, new InstallProduct(), "BMX", "", null);
		ModuleProfile.install();
		DNSConfiguration dns = new DNSConfiguration();
		List<PropertyPanel> pages = ModuleProfile.panels(dns::registerSettingsPanels);
		JTextField domain = ModuleProfile.of(ModuleProfile.all(pages.get(0)), JTextField.class).get(0);
		assertEquals("old.example", domain.getText());

		domain.setText("corp.example");
		assertTrue(pages.get(0).onNext());
		assertTrue(pages.get(1).onNext());
		dns.ipApplySettings(dns);

		List<String> lines = Files.readAllLines(resolv.toPath());
		assertEquals(List.of("domain corp.example", "nameserver 10.0.0.1"), lines.subList(0, 2));
	}
}
