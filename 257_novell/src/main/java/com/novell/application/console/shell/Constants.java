package com.novell.application.console.shell;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Fixed settings of the shell: where snapins and libraries live under the application
 * folder, and the sizes, colors and fonts shared by the shell's own snapins.
 */
public class Constants
{
	private Constants()
	{
	}

	/** Folders under consoleone.app.dir searched for snapin collections by the GUI shell. */
	public static final String[] SnapinDirectoriesKey = { "snapins" };

	/** Folders under consoleone.app.dir searched for snapin collections without a GUI. */
	public static final String[] NonGuiSnapinDirectoriesKey = { "snapins" };

	/** Folders under consoleone.app.dir whose jars are added to the snapin class path. */
	public static final String[] LibDirectoriesKey = { "lib" };

	/** The size of the buttons of AbstractToolBarMenuSnapin. */
	public static final Dimension SimpleToolBarMenuSnapinButtonSizeKey = new Dimension(25, 25);

	/** The text color of AbstractStatusBarSnapin's label. */
	public static final Color AbstractStatusBarTextColorKey = Color.black;

	/** @return the font of the shell's resource bundle under the given key. */
	public static Font getFont(String fontKey)
	{
		return Resources.getFont(fontKey, Resources.getDefaultFont());
	}
}
