package com.novell.application.install.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A key put without a value into a section that is not there yet leaves the saved file as it was. */
class ResponseFileTest
{
	@TempDir
	Path dir;

	@Test
	void nullValueForANewSectionAddsNothing() throws Exception
	{
		Path f = dir.resolve("answers.rsp");
		Files.writeString(f, "[NWI:NDS]\nTree Name=ACME\n");
		ResponseFile rf = new ResponseFile(f.toString());
		rf.initialize(false, false);
		assertTrue(rf.putString("NWI:Server", "Server Name", null));
		assertTrue(rf.putString(null, null, null));
		assertEquals("[NWI:NDS]" + System.lineSeparator() + "Tree Name=ACME" + System.lineSeparator(), Files.readString(f));
	}
}
