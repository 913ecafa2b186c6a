package com.novell.application.install.bordermanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The firewall product's authentication services step, installed silently on the stand-in server:
 * startbrd.ncf gets the RADIUS load line once. (Needs Xvfb.)
 */
class BMASSpecificTest
{
	@Test
	void installAddsRadiusToStartbrd() throws Exception
	{
		File sys = ModuleProfile.server();
		File ncf = new File(sys, "SYSTEM/STARTBRD.NCF");
		Files.writeString(ncf.toPath(), "LOAD BRDSRV\r\n");
		ModuleProfile.build(sys, new BMASSpecific(), "BMAS", "", null);

		ModuleProfile.install();

		assertEquals(List.of("LOAD BRDSRV", "", "LOAD RADIUS.NLM"), Files.readAllLines(ncf.toPath()));
	}
}
