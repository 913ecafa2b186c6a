package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * An NCF edit inserts its insertion text where its location says, relative to the line that the
 * search text finds.
 */
class NCFEditorTest
{
	@Test
	void insertsTheInsertionTextAfterTheMatchAndAtTheEnd() throws Exception
	{
		File sys = ModuleProfile.server();
		File ncf = new File(sys, "SYSTEM/NCFEDIT.NCF");
		Files.writeString(ncf.toPath(), "LOAD A\r\nLOAD B\r\nLOAD C\r\n");

		insert(NCFEditor.LOCATION_AFTER, "LOAD X");
		insert(NCFEditor.LOCATION_END, "LOAD Z");

		// With LOCATION_AFTER, LOAD X lands directly below the matched LOAD A. With LOCATION_END,
		// LOAD Z goes after the last line, LOAD C, even though the search text matched the first
		// line.
		assertEquals(List.of("LOAD A", "LOAD X", "LOAD B", "LOAD C", "LOAD Z"),
			Files.readAllLines(ncf.toPath()));
	}

	private static void insert(int location, String text)
	{
		NCFEditor editor = new NCFEditor();
		InstallLocation at = new InstallLocation();
		// This is the folder that server() made as SYSTEM under the SYS volume, where the test
		// wrote the file.
		at.setPath("SYS:\\SYSTEM");
		at.setSource();
		editor.setinstallLocation(at);
		editor.setFileName("NCFEDIT.NCF");
		editor.setAction(NCFEditor.ACTION_INSERT);
		editor.setLocation(location);
		editor.setSearchInsertionText("LOAD A");
		editor.setInsertionReplacementText(text);
		editor.applySettings();
	}
}
