package com.novell.application.install.nfa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * NFA's silent install: a commented AFP start line in autoexec.ncf is made active, and the CIFS
 * start file, not there yet, is added in its marked block. The login methods' step after it
 * (NMASINST on the server, reached through the install proxy's fixed waits) is left out here.
 * (Needs Xvfb.)
 */
class NFAModuleTest
{
	public static class NoLoginMethods extends NFAModule
	{
		public void complete(InstallLocationProxy location)
		{
		}
	}

	@Test
	void installEnablesAfpAndAddsCifs() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "LOAD JAVA\r\n# AFPSTRT.NCF\r\n");
		ModuleProfile.build(sys, new NoLoginMethods(), "NFA", "", null);

		ModuleProfile.install();

		assertEquals(List.of("LOAD JAVA", "AFPSTRT.NCF", "# -- Added by CIFS Install --", "CIFSSTRT.NCF",
			"# -- End of CIFS Install --"), Files.readAllLines(autoexec.toPath()));
	}
}
