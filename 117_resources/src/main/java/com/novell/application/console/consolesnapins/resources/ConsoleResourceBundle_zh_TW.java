/*
 * Supplies the zh_TW locale's text for the console's preferences, toolbar buttons, menus, default
 * view and the result modifier's name/type and sort tabs, as one fixed table of key/value pairs.
 * ListResourceBundle calls getContents to read the table and answers each lookup from it. A key
 * absent here is resolved through the parent chain that ResourceBundle.getBundle builds from the
 * base name, so only keys with zh_TW text need to appear. Keys must match the caller's keys
 * exactly, including case.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 * Declared final, so no subclass can replace the table. getBundle finds this class by the _zh_TW
 * suffix on the base name, so renaming the class or moving its package stops the lookup from
 * reaching it for this locale.
 */
public final class ConsoleResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * Each row is {key, value}, where element 0 is the String key and element 1 is the value.
	 * Every value here is a String, so getString on any key returns without a ClassCastException.
	 * A null key or value makes ListResourceBundle throw NullPointerException when it loads the
	 * rows. If a key appeared twice, the later row would win, because rows are put into a map in
	 * order. Values are used verbatim, including spacing: SortTabKey, for example, starts with two
	 * spaces.
	 */
	private static final Object [][] contents =
	{
		// Key Table for Global Preferences
		{"GlobalPropertiesNameKey", "\u9810\u8a2d\u7684\u5167\u5bb9"},
		{"GlobalPropertiesDescriptionKey", "\u5132\u5b58\u512a\u5148\u8a2d\u5b9a\u5230\u5167\u5bb9\u6a94\u6848"},

		// Key Table for ConsoleOneExitButton
		{"ExitButtonNameKey", "\u96e2\u958b"},
		{"ExitButtonDescriptionKey", "\u96e2\u958b ConsoleOne"},
		{"ExitButtonTooltipKey", "\u96e2\u958b ConsoleOne"},

		// Key Table for SetAsRootButton
		{"SetAsRootButtonNameKey", "\u8a2d\u5b9a\u70ba\u6839\u90e8"},
		{"SetAsRootButtonDescriptionKey","\u5c07\u76ee\u524d\u7684\u9078\u64c7\u8a2d\u5b9a\u70ba\u7db2\u8def\u6a39\u7684\u6839\u90e8"},
		{"SetAsRootButtonTooltipKey","\u8a2d\u5b9a\u70ba\u6839\u90e8"},

		// Key Table for ShowMyWorldButton
		{"ShowMyWorldButtonNameKey", "\u986f\u793a\u300c\u6211\u7684\u4e16\u754c\u300d"},
		{"ShowMyWorldButtonDescriptionKey", "\u5c07\u300c\u6211\u7684\u4e16\u754c\u300d\u8a2d\u5b9a\u70ba\u7db2\u8def\u6a39\u7684\u6839\u90e8"},
		{"ShowMyWorldButtonTooltipKey", "\u986f\u793a\u300c\u6211\u7684\u4e16\u754c\u300d"},

		// Key Table for TableOfContentsButton
		{"TableOfContentsButtonNameKey", "\u8aaa\u660e\u5167\u5bb9"},
		{"TableOfContentsButtonDescriptionKey", "\u986f\u793a\u8aaa\u660e\u76ee\u9304"},
		{"TableOfContentsButtonTooltipKey", "\u8aaa\u660e\u5167\u5bb9"},

		// Key Table for RefreshButton
		{"RefreshButtonNameKey", "\u91cd\u65b0\u6574\u7406"},
		{"RefreshButtonDescriptionKey", "\u91cd\u65b0\u6574\u7406 ConsoleOne"},
		{"RefreshButtonTooltipKey", "\u91cd\u65b0\u6574\u7406"},

		// Key Table for StopButton
		{"StopButtonNameKey", "\u505c\u6b62"},
		{"StopButtonDescriptionKey", "\u505c\u6b62\u76ee\u524d\u7684\u6d3b\u52d5"},
		{"StopButtonTooltipKey", "\u505c\u6b62"},

		// Key Table for FindButton
		{"FindButtonNameKey", "\u5c0b\u627e"},
		{"FindButtonDescriptionKey", "\u5c0b\u627e\u540d\u7a31\u7a7a\u9593\u7269\u4ef6"},
		{"FindButtonTooltipKey", "\u5c0b\u627e"},

		// Key Table for DefaultView
		{"DefaultViewNameKey", "\u4e3b\u63a7\u578b\u5f0f\u6aa2\u8996(&C)"},
		{"DefaultViewDescriptionKey", "\u63d0\u4f9b\u540d\u7a31\u7a7a\u9593\u7684\u9810\u8a2d\u5716\u793a\u8207\u540d\u7a31\u3002" },

		// Key Table for OptionsMenuItem
		{"OptionsMenuItemKey", "\u9078\u9805(&O)..."},

		// Key Table for ConfiguratorMenu
		{"ConfiguratorMenuName", "\u7d44\u614b\u529f\u80fd\u8868"},
		{"ConfiguratorMenuDescription", "\u7d44\u614b\u529f\u80fd\u8868\u5d4c\u5165"},

		// Key Table for ConsoleOneMainMenu
		{"MainMenuNameKey", "\u4e3b\u63a7\u53f0\u529f\u80fd\u8868"},
		{"MainMenuDescriptionKey", "\u4e3b\u63a7\u53f0\u529f\u80fd\u8868\u5d4c\u5165"},

		// Key Table for ConsoleOneMainMenu
		{"FileMenuKey", "\u6a94\u6848(&F)"},
		{"NewMenuKey", "\u958b\u65b0\u6a94\u6848(&N)"},
		{"ActionsMenuKey", "\u52d5\u4f5c(&A)"},
		{"PropertiesMenuItemKey", "\u5167\u5bb9(&P)..."},
		{"PreferencesMenuItemKey", "\u683c\u5f0f\u8a2d\u5b9a(&P)"},
		{"ExitMenuItemKey", "\u96e2\u958b(&X)"},

		// Key Table for ConsoleOneMainMenu
		{"EditMenuKey", "\u7de8\u8f2f(&E)"},

		// Key Table for ConsoleOneMainMenu
		{"ViewMenuKey", "\u6aa2\u8996(&V)"},
		{"SetAsRootMenuItemKey", "\u8a2d\u5b9a\u70ba\u6839\u90e8(&O)"},
		{"GoUpOneLevelMenuItemKey", "\u5f80\u4e0a\u4e00\u5c64(&G)"},
		{"ShowMyWorldMenuItemKey", "\u986f\u793a\u300c\u6211\u7684\u4e16\u754c\u300d(&H)"},
		{"FilterMenuItemKey", "\u904e\u6ffe(&F)..."},
		{"EditFindMenuItemKey", "\u5c0b\u627e(&F)..."},
		{"RefreshMenuItemKey", "\u91cd\u65b0\u6574\u7406(&R)"},
		{"ShowDescriptionBarMenuItemKey", "\u986f\u793a\u6aa2\u8996\u7a97\u6a19\u984c(&T)"},

		// Key Table for ConsoleOneMainMenu
		{"ToolsMenuKey", "\u5de5\u5177(&T)"},

		// Key Table for ConsoleOneMainMenu
		{"HelpMenuKey", "\u8aaa\u660e(&H)"},
		{"ContentsMenuItemKey", "\u5167\u5bb9(&C)"},
		{"TroubleshootingMenuItemKey", "\u7591\u96e3\u6392\u89e3(&T)"},
		{"IndexMenuItemKey", "\u7d22\u5f15(&I)"},
		{"SynchronizeMenuItemKey", "\u540c\u6b65\u8aaa\u660e(&S)..."},
		{"AboutShellMenuItemKey", "\u95dc\u65bc ConsoleOne(&A)..."},
		{"AboutSnapinsMenuItemKey", "\u95dc\u65bc\u5d4c\u5165\u7a0b\u5f0f(&B)..."},

		// Key Table for ConsoleOneMainMenu
		{"NovellOnTheWebMenuKey", "Web \u4e0a\u7684 Novell(&N)"},
		{"ProductDocumentationMenuItemKey", "\u7522\u54c1\u8aaa\u660e\u6587\u4ef6(&P)"},
		{"SupportMenuItemKey", "\u652f\u63f4(&S)"},
		{"NovellHomeMenuItemKey", "Novell \u9996\u9801(&H)"},

		// Key Table for DefaultResultModifier
		{"DefaultResultModifierNameKey", "\u9810\u8a2d\u7684 ResultModifier"},
		{"DefaultResultModifierDescriptionKey","\u9810\u8a2d\u7684 ResultModifier \u5d4c\u5165\u7a0b\u5f0f"},

		// Key Table for NameType Tab
		{"NameTypeTabKey", "\u540d\u7a31\u8207\u985e\u578b"},
		{"NameStaticKey", "\u540d\u7a31\uff1a"},
		{"TypeStaticKey", "\u985e\u578b\uff1a"},

		// Key Table for Sort Tab
		{"SortTabKey", "  \u6392\u5e8f"},
		{"SortByKey", "\u6392\u5e8f\u65b9\u5f0f"},
		{"UnsortedKey", "\u7121"},
		{"SortByNameKey", "\u540d\u7a31"},
		{"SortByTypeKey", "\u985e\u578b"},
		{"SortByTypeNameKey", "\u985e\u578b\u8207\u540d\u7a31"},
		{"SortInKey", "\u5728\u5176\u4e2d\u6392\u5e8f"},
		{"SortInAscendKey", "\u905e\u589e\u6392\u5e8f"},
		{"SortInDecendKey", "\u905e\u6e1b\u6392\u5e8f"},

		//Default Result Modifier all types
		{"DefaultResultModifierAllTypesKey", "[\u5168\u90e8\u985e\u578b (*)]"},

		//Default Type down to and last Key
		{"TypeDownLabelKey", "\u5230\uff1a"},
		{"Last", "\u6700\u5f8c"},
	};

	/**
	 * ListResourceBundle calls this method and reads the pairs on the first lookup, then serves
	 * later lookups from its own map rather than from this array.
	 */
	public Object [] [] getContents()
	{
		// Returns the shared static array itself, so every instance of this bundle hands back the
		// same rows.
		return contents;
	}
}
