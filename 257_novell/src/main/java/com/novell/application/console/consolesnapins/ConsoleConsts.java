/*
 * Constants shared by the console snap-ins: help and web URLs, the image resource folder, help
 * file names, fixed menu and toolbar sizes, a delay, and IDs for find and filter settings. The
 * class is final and holds only static final fields, so its primitive and string values are copied
 * into the classes that use them at compile time, and changing one means rebuilding those classes
 * too.
 */
package com.novell.application.console.consolesnapins;

public final class ConsoleConsts
{
	/**
	 * The help menu in ConsoleMenu passes these same three URL strings to displayURL as literals,
	 * not through these fields, so a change here must be made there as well.
	 */
	public static final String	HelpProductDocumentationUrl					= "http://www.vendor.example/documentation";
	public static final String	HelpSupportUrl								= "http://support.vendor.example";
	public static final String	HelpNovellHomeUrl							= "http://www.vendor.example";

	/**
	 * The leading slash makes this an absolute classpath resource path, so it resolves from the
	 * classpath root and not from the package of the class that loads it.
	 */
	public static final String	GlobalImageDirectoryKey						= "/com/novell/application/console/consolesnapins/resources/images/";
	public static final String	GlobalPropertiesFileNameKey					= "shell.properties";
	public static final String	GlobalHelpContentsBasePathKey				= "Novell_SharedHelp";
	/**
	 * ConsoleMenu's Help Contents item passes this value to shell.launchHelp.
	 */
	public static final String	GlobalHelpContentsStartFileKey				= "novellconsoleone";
	public static final String	GlobalHelpTroubleshootingBasePathKey		= "Novell_SharedHelp";
	public static final String	GlobalHelpTroubleshootingStartFileKey		= "Troubleshooting.html";
	public static final int		PopupMenuXOffsetKey							= 2;
	public static final int		PopupMenuYOffsetKey							= 0;
	public static final int		GlobalToolBarButtonWidthKey					= 28;
	public static final int		GlobalToolBarButtonHeightKey				= 28;
	public static final int		GlobalViewNodeBorderLeftKey					= 1;
	public static final int		GlobalViewNodeBorderRightKey				= 1;
	public static final int		GlobalViewNodeBorderTopKey					= 0;
	public static final int		GlobalViewNodeBorderBottomKey				= 1;
	public static final int		SelectionUpdaterDelayLengthKey				= 300;
	public static final String	DefaultName									= "Default";

	public static final String	HelpSetNameKey								= "novellconsoleone.hs";
	/**
	 * Find and filter each have a name ID and a sort ID kept apart as distinct strings.
	 */
	public static final String	FindNameIDKey								= "findname";
	public static final String	FindSortIDKey								= "findsort";
	public static final String	FilterNameIDKey								= "filtername";
	public static final String	FilterSortIDKey								= "filtersort";
}
