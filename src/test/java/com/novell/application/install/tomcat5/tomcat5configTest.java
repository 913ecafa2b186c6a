/*
 * Installs Tomcat 5 silently over an AUTOEXEC.NCF that already holds a Tomcat 4 block. It expects
 * the Tomcat 5 block directly after "# tomcat4 end", with every other line kept in order.
 */
package com.novell.application.install.tomcat5;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Tomcat 5's silent install (destination the SYS: root) puts its start block after Tomcat 4's in autoexec.ncf. (Needs Xvfb.) */
class tomcat5configTest
{
	@Test
	void installAddsTheStartBlockAfterTomcat4() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		// The file is written with CRLF line ends, and readAllLines strips them, so the expected
		// list holds bare lines.
		Files.writeString(autoexec.toPath(), "LOAD CONLOG\r\n# tomcat4 begin\r\nsys:/tomcat/4/bin/tomcat4.ncf\r\n# tomcat4 end\r\nAP2WEBUP\r\n");
		ModuleProfile.build(sys, new tomcat5config(), "TOMCAT5", "", null);

		ModuleProfile.install();

		// The new block sits between "# tomcat4 end" and AP2WEBUP, and it adds the Tomcat 5 bin
		// folder to the search path before calling tomcat5.ncf.
		assertEquals(List.of("LOAD CONLOG", "# tomcat4 begin", "sys:/tomcat/4/bin/tomcat4.ncf", "# tomcat4 end",
			"# tomcat5 begin", "SEARCH ADD SYS:/tomcat/5.0/bin", "sys:/tomcat/5.0/bin/tomcat5.ncf", "# tomcat5 end",
			"AP2WEBUP"), Files.readAllLines(autoexec.toPath()));
	}
}
