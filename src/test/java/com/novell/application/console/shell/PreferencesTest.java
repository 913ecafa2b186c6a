/*
 * Checks that snap-in preferences go to SnapinPrefs.ser in the folder named by the
 * consoleone.preferences.dir property, and that a later load reads them back. Each test points the
 * property at a fresh temporary folder before loading. The property is removed after each test, so
 * no later load looks in a deleted folder.
 */
package com.novell.application.console.shell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Snap-in preferences: what a snap-in stores through the shell is written to SnapinPrefs.ser in
 * the -prefdir folder and read back by the next start.
 */
class PreferencesTest
{
	@TempDir
	Path prefDir;

	@AfterEach
	void clearPrefDir()
	{
		System.getProperties().remove("consoleone.preferences.dir");
	}

	@Test
	void snapinPreferencesSurviveARestart()
	{
		System.setProperty("consoleone.preferences.dir", prefDir.toString());
		// Loaded only after the property is set, so the preferences file is looked for in the
		// temporary folder.
		SnapinPreferences.load();
		ShellStubs.setObject("PreferencesTest.columns", new Integer(3));
		ShellStubs.saveSnapinPreferences();
		assertTrue(new File(prefDir.toFile(), "SnapinPrefs.ser").isFile());

		// A second load re-reads the saved file, standing for the next start of the shell.
		SnapinPreferences.load();
		assertEquals(new Integer(3), ShellStubs.getObject("PreferencesTest.columns"));
	}

	@Test
	void aMissingValueTakesItsDefaultAndKeepsIt()
	{
		System.setProperty("consoleone.preferences.dir", prefDir.toString());
		SnapinPreferences.load();
		assertEquals("list", SnapinPreferences.getValue("PreferencesTest.mode", "list"));
		// The first call stored its default "list", so this call returns "list" and ignores the
		// new default "tree".
		assertEquals("list", SnapinPreferences.getValue("PreferencesTest.mode", "tree"));
	}
}
