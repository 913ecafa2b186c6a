package com.novell.application.install.imonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * iMonitor's silent install: its files go to the root of SYS whatever destination the profile
 * names, and autoexec.ncf gets the line loading it at its end. (Needs Xvfb.)
 */
class ImonitorInstallProductTest
{
	@Test
	void installLoadsImonitorFromAutoexec() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "LOAD DS\r\n");
		ModuleProfile.build(sys, new ImonitorInstallProduct(), "IMONITOR", "IMON", null);
		File nlm = new File(sys, "MODSRC/IMONITOR/SYSTEM/NDSIMON.NLM");
		nlm.getParentFile().mkdirs();
		Files.writeString(nlm.toPath(), "module\n");

		ModuleProfile.install();

		assertEquals("module\n", Files.readString(new File(sys, "SYSTEM/NDSIMON.NLM").toPath()));
		assertEquals(List.of("LOAD DS", "LOAD NDSIMON.NLM"), Files.readAllLines(autoexec.toPath()));
	}
}
