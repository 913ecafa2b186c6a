/*
 * Seeds the server folder's autoexec.ncf with one CRLF-ended line, builds the module profile for
 * the WAN manager product and runs its install, then reads the file back to see which lines it
 * ends with.
 */
package com.novell.application.install.wanman;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The WAN manager's silent install adds its load command to autoexec.ncf. (Needs Xvfb.) */
class WanManInstallProductTest
{
	@Test
	void installLoadsWtmFromAutoexec() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "LOAD CONLOG\r\n");
		ModuleProfile.build(sys, new WanManInstallProduct(), "WANMAN", "", null);

		ModuleProfile.install();

		// The seeded line stays first and the load line follows it; readAllLines splits on CR, LF
		// and CRLF alike, so the check holds whichever line ending the install wrote.
		assertEquals(List.of("LOAD CONLOG", "LOAD WTM.NLM"), Files.readAllLines(autoexec.toPath()));
	}
}
