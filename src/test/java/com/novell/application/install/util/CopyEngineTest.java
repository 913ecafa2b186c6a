package com.novell.application.install.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * A plain copy (no install node) of a file onto itself leaves the file as it was.
 */
class CopyEngineTest
{
	@Test
	void copyOntoItselfKeepsTheFile() throws Exception
	{
		File sys = ModuleProfile.server();
		File file = new File(sys, "SAMECOPY/AUTOEXEC.NCF");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "load cpdata\n");
		FileLocation loc = new FileLocation("SYS:\\SAMECOPY");
		loc.validate(true, false);

		assertEquals(0, new CopyEngine().copy(loc, loc, "AUTOEXEC.NCF", "AUTOEXEC.NCF", 1L, null, new Date(), null, null));
		assertEquals("load cpdata\n", Files.readString(file.toPath()));
	}
}
