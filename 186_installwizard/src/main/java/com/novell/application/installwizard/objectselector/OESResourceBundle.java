/*
 * Provides the default English text for an object-selection dialog and the console shell around
 * it. This covers window titles, button and menu labels, progress and warning messages, and names
 * for snapin kinds. Callers fetch each value by key string through ListResourceBundle, which reads
 * the table once from getContents and then answers from its own map. Unlike the sibling bundles,
 * these values carry no {n} placeholders. Several are sentence fragments that start or end with a
 * space, such as " object cannot be found." and " x ", and those spaces are part of the returned
 * value.
 */
package com.novell.application.installwizard.objectselector;

import java.util.ListResourceBundle;

/**
 * Because the class is final, no subclass can add or override entries. Locale variants must be
 * separate classes named with a locale suffix; getBundle resolves them by name and chains them to
 * this class as their parent.
 */
public final class OESResourceBundle extends ListResourceBundle
{
	/**
	 * The base class calls this the first time any key is requested, not on each lookup. It copies
	 * the result into a key-to-value map, so the cost of a lookup does not grow with the length of
	 * the table.
	 */
	public Object[][] getContents()	{
		// The table is a static final field initialized at class load, so it is already filled
		// when any instance exists and this never returns null.
		return contents;
	}

	/**
	 * Each row is a String key followed by its value, and neither may be null, or building the
	 * lookup map fails. Ampersands, as in "&Look in:" and "Object T&ype:", are stored and returned
	 * literally, so any meaning given to them is up to the caller. Several keys, such as OESOKKey,
	 * PrintOKKey, SetContextOkKey and OKButtonKey, map to the same "OK" text but remain separate
	 * entries that a locale variant can translate independently.
	 */
	private static final Object[][] contents =	{
			{ "GetChildrenFailedMessageBoxTitleKey", "Exception" }, { "GetChildrenFailedMessageBoxMessageKey", "Unable to load children" },
			{ "SnapinExceptionMessageBoxTitleKey", "Snapin Error" }, { "ConsoleTitleKey", "Novell ConsoleOne" },
			{ "TopObjectEntryNameKey", "My World" },
			{ "PageHostDetailsKey", "Properties of " },
			{ "PageHostMultiDetailsKey", "Properties" }, { "MaxPropertyBooksTitleKey", "To many property books" },
			{ "MaxPropertyBooksMessageKey", "Maximum number of property books are open!" }, { "OEEditedTitleKey", "Can't edit object" },
			{ "OEEditedMessageKey", "is already being edited in a Property Book." },
			{ "UnknownKey", "unknown" }, { "OESTitleKey", "Select Object" },
			{ "OESMultiSelectTitleKey", "Select Objects" },
			{ "OESLookinKey", "&Look in:" }, { "OESObjectNameKey", "Object &Name:" }, { "OESObjectTypeKey", "Object T&ype:" },
			{ "OESOKKey", "OK" }, { "OESCancelKey", "Cancel" }, { "OESHelpKey", "&Help" }, { "OESSelectKey", "&Select" },
			{ "OESSelectedObjectsKey", "Selected Objects:" }, { "OESUnselectKey", "&Unselect" },
			{ "OESAvailableTypesKey", "All Available Types" }, { "OESSelectableTypesKey", "All Selectable Types" },
			{ "OESFindLabel", "Find objects that match this criteria:" }, { "UpOneContextLevelKey", "Up One Context Level" },
			{ "ChangeContextKey", "Change Context" }, { "OESObjectNotFoundTitleKey", "Object Not Found" },
			{ "OESObjectNotFoundMsgKey", " object cannot be found." },
			{ "OESObjectNotInContextTitleKey", "Object Not In Current Context" }, { "OESObjectNotInContextMsgKey", " object cannot be found in the current context." },
			{ "SetContextKey", "Set Context" }, { "SetContextObjectNotFoundCaption", "Context Not Found" },
			{ "SetContextObjectNotFoundMsg", "The context cannot be found." }, { "SetContextOkKey", "OK" },
			{ "SetContextCancelKey", "Cancel" }, { "SetContextHelpKey", "&Help" },
			{ "PrintTitleKey", "Print" }, { "PrintJobTitleKey", "Print" }, { "PrintTreeKey", "Print Tree" },
			{ "PrintViewKey", "Print View" }, { "PrintOKKey", "OK" }, { "PrintCancelKey", "Cancel" },
			{ "PrintHelpKey", "Help" }, { "PrintSetupKey", "Setup..." },
			{ "ShellNamespaceNameKey", "Shell Namespace" }, { "ShellNamespaceDescriptionKey", "Shell Namespace" },
			{ "GlobalNamespaceDisplayableNameKey", "Shell" }, { "PreferenceDisplayableNameKey", "Preference" },
			{ "NoSnapinsMessageKey", "No Snapins Found" }, { "LocatingSnapinsMessageKey", "Locating installed snapins..." },
			{ "LoadingSnapinsMessageKey", "Loading installed snapins..." }, { "RestoringSnapinsMessageKey", "Restoring installed snapins..." },
			{ "InitializingMessageKey", "Initializing console shell..." }, { "LoadingHelpMessageKey", "Loading Help..." },
			{ "ExpandingNetworkKey", "Expanding the network..." }, { "ResWarningTitleKey", "ConsoleOne Resolution Warning" },
			{ "ResWarningPartOneKey", "ConsoleOne requires a screen resolution of at least 800 x 600 for \nproper operation.  Your screen resolution is only " },
			{ "ResWarningPartTwoKey", " x " },
			{ "ResWarningPartThreeKey", ".  \n\nSome dialogs and windows may appear truncated or off screen.\n\nDo you wish to continue?" },
			{ "NoDescriptionString", "No description provided" }, { "ContainerString", "Container" },
			{ "LeafString", "Leaf" }, { "MultiSelectString", "Multi-Select Popup Menu" }, { "TreeObjectsString", "Tree" },
			{ "SnapinPage", "Page" }, { "SnapinView", "View" }, { "SnapinMenu", "Menu" },
			{ "SnapinToolbarItem", "Toolbar Item" }, { "SnapinStatusbarItem", "Statusbar Item" },
			{ "SnapinService", "Service" }, { "SnapinNamespace", "Namespace" },
			{ "SnapinExtendChildren", "Extend Children" }, { "SnapinDisplayName", "Display Name" },
			{ "SnapinDisplayIcon", "Display Icon" }, { "SnapinPopupMenu", "Popup Menu" },
			{ "SnapinDynamic", "Dynamic" }, { "SnapinMapObjectEntry", "Map Object Entry" },
			{ "SnapinResultModifier", "Result Modifier" }, { "SnapinUnknown", "Unknown Snapin Type" },
			{ "OpenPopupMenuItemName", "&Open" }, { "PromotePopupMenuItemName", "&Open" },
			{ "SetAsRootPopupMenuItemName", "&Set As Root" }, { "GoUpOneLevelPopupMenuItemName", "&Go Up One Level" },
			{ "ShowMyWorldPopupMenuItemName", "&Show My World" }, { "PropertiesPopupMenuItemName", "&Properties..." },
			{ "ViewsPopupMenuItemName", "&Views" }, { "ActionsMenuItemName", "&Actions" }, { "HoistTreeNodeLabel", "..." },
			{ "ConsoleSearchDlgTitleKey", "Find in " }, { "ConsoleSearchButtonKey", "&Find" },
			{ "ConsoleSearchResultsTitleKey", "Find Results" }, { "ConsoleSearchResultsNothingFoundKey", "Search complete.     \nNo objects found." },
			
			{ "ConsoleFilterDlgTitleKey", "Filter" },
			{ "TypeDownLabelKey", "Go to:" }, { "PreviewButtonKey", "&Preview" }, { "OKButtonKey", "OK" },
			{ "CancelButtonKey", "Cancel" }, { "CloseButtonKey", "&Close" }, { "ResetButtonKey", "&Reset" },
			{ "HelpButtonKey", "&Help" },
			{ "Last", "Last" } };
}
