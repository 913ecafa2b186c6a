/*
 * Fixed version 1.3.2 that checkWinVersion compares against the registry and editWindowsRegistry
 * writes into App Paths.
 */
package com.novell.application.install.consoleone;

public class VersionInfo {

		private static final int MajorVersion = 1;
		private static final int MinorVersion = 3;
		private static final int Revision = 2;

		public int getMajorVersion() { return  MajorVersion; }
		public int getMinorVersion() { return  MinorVersion; }
		public int getRevision() { return  Revision; }
}
