package com.novell.application.install.ifolder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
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
		List<String> pages = ModuleProfile.walk(new String[] { "/DBPATH=SYS:\\MODSRC\\SP.DB" }, 8, p -> {
			if (p instanceof InstallOptionsUI) // the LDAP login context goes in the empty field
				for (Component k : ModuleProfile.all(p))
					if (k instanceof JTextField && ((JTextField)k).getText().isEmpty())
						((JTextField)k).setText("o=Org");
		});

		assertEquals(List.of("Welcome", "InstallLocationUI", "InstallLocationUI", "InstallOptionsUI", "Summary"), pages);
		assertEquals(List.of("STARTIFOLDER"), Files.readAllLines(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath()));
	}
}
