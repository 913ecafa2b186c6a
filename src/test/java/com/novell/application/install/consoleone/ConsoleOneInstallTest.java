package com.novell.application.install.consoleone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.consoleone.njclv2.NJCLv2;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The NJCLv2 snap-in's silent install on a SYS volume (it holds SYSTEM\AUTOEXEC.NCF): its
 * destination is moved to the volume root, so its files land under SYS:\JAVA\NJCLV2.
 * (Needs Xvfb.)
 */
class ConsoleOneInstallTest
{
	@Test
	void njclSnapinInstallsAtSysRoot() throws Exception
	{
		File sys = ModuleProfile.server();
		Files.writeString(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath(), "LOAD JAVA\r\n");
		ModuleProfile.build(sys, new NJCLv2(), "NJCLv2", "NJCLV2", null);
		File jar = new File(sys, "MODSRC/NJCLv2/java/njclv2/lib/njclv2.jar");
		jar.getParentFile().mkdirs();
		Files.writeString(jar.toPath(), "classes\n");

		ModuleProfile.install();

		assertEquals("classes\n", Files.readString(new File(sys, "JAVA/NJCLV2/LIB/NJCLV2.JAR").toPath()));
		assertFalse(new File(sys, "NJCLV2").exists());
	}
}
