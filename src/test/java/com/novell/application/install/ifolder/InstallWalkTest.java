package com.novell.application.install.ifolder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.Driver;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PropertyPanel;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The file-sync module's interactive install: the location page takes the typed SYS:\APACHE2
 * before the module's settings exist, the options page takes the LDAP context typed in, and the
 * walk ends with the install writing autoexec.ncf. (Needs Xvfb.)
 */
class InstallWalkTest
{
	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void locationAndOptionsPagesLeadToTheInstall() throws Exception
	{
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/PRODUCTS.DAT").toPath(), "DBTYPE_AP2WEB\t2.0\tApache\t\t\t\r\n");
		new File(sys, "SYSTEM/AUTOEXEC.NCF").delete();
		ModuleProfile.build(sys, new InstallProduct(), "iFolder", "APACHE2", null);
		Thread setup = new Thread(() -> new Driver(new String[] { "/DBPATH=SYS:\\MODSRC\\SP.DB" }));
		setup.start();
		List<String> pages = new ArrayList<>();
		PropertyPanel shown = null;
		while (setup.isAlive() && pages.size() < 8)
		{
			Thread.sleep(300);
			Driver d = Driver.getInstance();
			PropertyPanel p = (d == null || d.getPM() == null) ? null : d.getPM().getCurrentPanel();
			if (p == null || p == shown || !p.isShowing())
				continue;
			shown = p;
			pages.add(p.getClass().getSimpleName());
			if (p instanceof InstallOptionsUI)
				fill(p);
			d.getDriverUI().onNext();
		}
		setup.join(30000);

		assertEquals(List.of("Welcome", "InstallLocationUI", "InstallLocationUI", "InstallOptionsUI", "Summary"), pages);
		assertEquals(List.of("STARTIFOLDER"), Files.readAllLines(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath()));
	}

	/** Types the LDAP login context into the options page's empty field. */
	private static void fill(Container c)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof JTextField && ((JTextField)k).getText().isEmpty())
				((JTextField)k).setText("o=Org");
			if (k instanceof Container)
				fill((Container)k);
		}
	}
}
