package com.novell.application.install.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Opening a config file that does not exist yet gives an empty original version.
 */
class ConfigFileTest
{
	@Test
	void missingFileHasNoOriginalLines() throws Exception
	{
		String dir = Files.createTempDirectory("cfgmissing").toString();
		ConfigFile cf = ConfigFile.open(dir, "NEW.CFG");

		assertEquals(0, cf.getOriginalLineCount());
	}
}
