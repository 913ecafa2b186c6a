/*
 * Holds Japanese strings for the main console window, its dialogs, menus, progress messages and
 * snap-in type names, keyed by plain string literals. ResourceBundle.getBundle selects this class
 * for a Japanese locale. ListResourceBundle builds a key-to-value table from getContents the first
 * time a key is looked up, and callers then read the text with getString using the exact key
 * spelling. Unlike the about bundle, there are no key constants here. A misspelt key in a caller
 * therefore shows up only at run time, as a MissingResourceException when no bundle in the lookup
 * chain has it.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * The class is final and adds nothing beyond the contents table, so every string it offers comes
 * from that one array. Adding a string means adding a row there with the key that callers ask for.
 */
public final class ConsoleOneResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Each row is a String key and a String value. ListResourceBundle throws NullPointerException
	 * on a null key or value when it loads the rows, and if a key appears twice, the later row
	 * silently replaces the earlier one. Several keys share a value, such as the two
	 * object-selection titles or the open and promote menu items, but they are separate keys, so
	 * changing one leaves the other as it is. The resolution warning is stored as three entries
	 * with " x " as the middle part, and any joining of them happens outside this class. Line
	 * breaks written as \n inside values reach the caller unchanged.
	 */
	private final static Object[][] contents =
	{
    { "GetChildrenFailedMessageBoxTitleKey", "\u4F8B\u5916" },
    { "GetChildrenFailedMessageBoxMessageKey", "\uFF81\uFF6C\uFF72\uFF99\uFF84\uFF9E\u3092\uFF9B\uFF70\uFF84\uFF9E\u3067\u304D\u307E\u305B\u3093" },
    { "SnapinExceptionMessageBoxTitleKey", "\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\uFF74\uFF97\uFF70" },
    { "ConsoleTitleKey", "Example Software ConsoleOne" },
    { "TopObjectEntryNameKey", "My World" },
    { "PageHostDetailsKey", "\uFF8C\uFF9F\uFF9B\uFF8A\uFF9F\uFF83\uFF68:" },
    { "PageHostMultiDetailsKey", "\uFF8C\uFF9F\uFF9B\uFF8A\uFF9F\uFF83\uFF68" },
    { "MaxPropertyBooksTitleKey", "\uFF8C\uFF9F\uFF9B\uFF8A\uFF9F\uFF83\uFF68\uFF8C\uFF9E\uFF6F\uFF78\u304C\u904E\u5270\u3067\u3059\u3002" },
    { "MaxPropertyBooksMessageKey", "\u6700\u5927\u6570\u306E\uFF8C\uFF9F\uFF9B\uFF8A\uFF9F\uFF83\uFF68\uFF8C\uFF9E\uFF6F\uFF78\u304C\uFF75\uFF70\uFF8C\uFF9F\uFF9D\u3055\u308C\u3066\u3044\u307E\u3059\uFF01" },
    { "OEEditedTitleKey", "\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u3092\u5909\u66F4\u3067\u304D\u307E\u305B\u3093\u3002" },
    { "OEEditedMessageKey", "\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u306F\uFF8C\uFF9F\uFF9B\uFF8A\uFF9F\uFF83\uFF68\uFF8C\uFF9E\uFF6F\uFF78\u5185\u3067\u65E2\u306B\u7DE8\u96C6\u72B6\u614B\u3067\u3059\u3002" },
    { "UnknownKey", "\u4E0D\u660E" },
    { "OESTitleKey", "\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u306E\u9078\u629E" },
    { "OESMultiSelectTitleKey", "\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u306E\u9078\u629E" },
    { "OESLookinKey", "\u691C\u7D22\u5BFE\u8C61(&L):" },
    { "OESObjectNameKey", "\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u540D(&N):" },
    { "OESObjectTypeKey", "\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\uFF80\uFF72\uFF8C\uFF9F(&Y):" },
    { "OESOKKey", "OK" },
    { "OESCancelKey", "\uFF77\uFF6C\uFF9D\uFF7E\uFF99" },
    { "OESHelpKey", "\uFF8D\uFF99\uFF8C\uFF9F(&H)" },
    { "OESSelectKey", "\u9078\u629E(&S)" },
    { "OESSelectedObjectsKey", "\u9078\u629E\u3057\u305F\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84:" },
    { "OESUnselectKey", "\u9078\u629E\u89E3\u9664(&U)" },
    { "OESAvailableTypesKey", "\u4F7F\u7528\u53EF\u80FD\u306A\u3059\u3079\u3066\u306E\uFF80\uFF72\uFF8C\uFF9F" },
    { "OESSelectableTypesKey", "\u3059\u3079\u3066\u306E\u9078\u629E\u53EF\u80FD\u306A\uFF80\uFF72\uFF8C\uFF9F" },
    { "OESFindLabel", "\u3053\u306E\u6761\u4EF6\u306B\u5408\u3063\u305F\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u306E\u691C\u7D22:" },
    { "PrintTitleKey", "\u5370\u5237" },
    { "PrintJobTitleKey", "\u5370\u5237" },
    { "PrintTreeKey", "\uFF82\uFF98\uFF70\u306E\u5370\u5237" },
    { "PrintViewKey", "\uFF8B\uFF9E\uFF6D\uFF70\u306E\u5370\u5237" },
    { "PrintOKKey", "OK" },
    { "PrintCancelKey", "\uFF77\uFF6C\uFF9D\uFF7E\uFF99" },
    { "PrintHelpKey", "\uFF8D\uFF99\uFF8C\uFF9F" },
    { "PrintSetupKey", "\uFF7E\uFF6F\uFF84\uFF71\uFF6F\uFF8C\uFF9F..." },
    { "ShellNamespaceNameKey", "\uFF7C\uFF6A\uFF99\uFF88\uFF70\uFF91\uFF7D\uFF8D\uFF9F\uFF70\uFF7D" },
    { "ShellNamespaceDescriptionKey", "\uFF7C\uFF6A\uFF99\uFF88\uFF70\uFF91\uFF7D\uFF8D\uFF9F\uFF70\uFF7D" },
    { "GlobalNamespaceDisplayableNameKey", "\uFF7C\uFF6A\uFF99" },
    { "PreferenceDisplayableNameKey", "\u521D\u671F\u8A2D\u5B9A" },
    { "NoSnapinsMessageKey", "\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\u306F\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F" },
    { "LocatingSnapinsMessageKey", "\uFF72\uFF9D\uFF7D\uFF84\uFF70\uFF99\u3055\u308C\u305F\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\u3092\u691C\u7D22\u3057\u3066\u3044\u307E\u3059..." },
    { "LoadingSnapinsMessageKey", "\uFF72\uFF9D\uFF7D\uFF84\uFF70\uFF99\u3055\u308C\u305F\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\u3092\uFF9B\uFF70\uFF84\uFF9E\u3057\u3066\u3044\u307E\u3059..." },
    { "RestoringSnapinsMessageKey", "\uFF72\uFF9D\uFF7D\uFF84\uFF70\uFF99\u3055\u308C\u305F\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\u3092\u5FA9\u5143\u3057\u3066\u3044\u307E\u3059..." },
    { "InitializingMessageKey", "\uFF7A\uFF9D\uFF7F\uFF70\uFF99\uFF7C\uFF6A\uFF99\u3092\u521D\u671F\u5316\u3057\u3066\u3044\u307E\u3059..." },
    { "LoadingHelpMessageKey", "\uFF8D\uFF99\uFF8C\uFF9F\u3092\uFF9B\uFF70\uFF84\uFF9E\u3057\u3066\u3044\u307E\u3059..." },
    { "ExpandingNetworkKey", "\uFF88\uFF6F\uFF84\uFF9C\uFF70\uFF78\u3092\u62E1\u5F35\u3057\u3066\u3044\u307E\u3059..." },

    { "ResWarningTitleKey", "ConsoleOne \u89E3\u50CF\u5EA6\u306E\u8B66\u544A" },
    { "ResWarningPartOneKey", "ConsoleOne\u3092\u6B63\u3057\u304F\u64CD\u4F5C\u3059\u308B\u306B\u306F\u5C11\u306A\u304F\u3068\u3082 800x600 \u306E\uFF83\uFF9E\uFF68\uFF7D\uFF8C\uFF9F\uFF9A\uFF72\u89E3\u50CF\u5EA6\u3092\n\u5FC5\u8981\u3068\u3057\u307E\u3059\u3002\u3053\u306E\uFF7C\uFF7D\uFF83\uFF91\u306E\u89E3\u50CF\u5EA6: " },
    { "ResWarningPartTwoKey", " x " },
    { "ResWarningPartThreeKey", "  \n\n\u3044\u304F\u3064\u304B\u306E\uFF80\uFF9E\uFF72\uFF71\uFF9B\uFF78\uFF9E\u3084\uFF73\uFF68\uFF9D\uFF84\uFF9E\uFF73\u304C\u4E00\u90E8\u306E\u307F\u8868\u793A\u3055\u308C\u305F\u308A\u5168\u304F\u8868\u793A\u3055\u308C\u306A\u304F\u306A\u308A\u307E\u3059\u3002\n\n\u7D9A\u884C\u3057\u307E\u3059\u304B?" },
    { "NoDescriptionString", "\u8AAC\u660E\u306F\u3042\u308A\u307E\u305B\u3093" },
    { "ContainerString", "\uFF7A\uFF9D\uFF83\uFF85" },
    { "LeafString", "\uFF98\uFF70\uFF8C" },
    { "MultiSelectString", "\u8907\u6570\u9078\u629E\uFF8E\uFF9F\uFF6F\uFF8C\uFF9F\uFF71\uFF6F\uFF8C\uFF9F\uFF92\uFF86\uFF6D\uFF70" },
    { "TreeObjectsString", "\uFF82\uFF98\uFF70" },
    { "SnapinPage", "\uFF8D\uFF9F\uFF70\uFF7C\uFF9E" },
    { "SnapinView", "\u8868\u793A" },
    { "SnapinMenu", "\uFF92\uFF86\uFF6D\uFF70" },
    { "SnapinToolbarItem", "\uFF82\uFF70\uFF99\uFF8A\uFF9E\uFF70\uFF71\uFF72\uFF83\uFF91" },
    { "SnapinStatusbarItem", "\uFF7D\uFF83\uFF70\uFF80\uFF7D\uFF8A\uFF9E\uFF70\uFF71\uFF72\uFF83\uFF91" },
    { "SnapinService", "\uFF7B\uFF70\uFF8B\uFF9E\uFF7D" },
    { "SnapinNamespace", "\uFF88\uFF70\uFF91\uFF7D\uFF8D\uFF9F\uFF70\uFF7D" },
    { "SnapinExtendChildren", "\uFF81\uFF6C\uFF72\uFF99\uFF84\uFF9E\u306E\u62E1\u5F35" },
    { "SnapinDisplayName", "\u8868\u793A\u540D" },
    { "SnapinDisplayIcon", "\u8868\u793A\uFF71\uFF72\uFF7A\uFF9D" },
    { "SnapinPopupMenu", "\uFF8E\uFF9F\uFF6F\uFF8C\uFF9F\uFF71\uFF6F\uFF8C\uFF9F\uFF92\uFF86\uFF6D\uFF70" },
    { "SnapinDynamic", "\uFF80\uFF9E\uFF72\uFF85\uFF90\uFF6F\uFF78" },
    { "SnapinMapObjectEntry", "\uFF8F\uFF6F\uFF8C\uFF9F\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\uFF74\uFF9D\uFF84\uFF98" },
    { "SnapinResultModifier", "\uFF98\uFF7B\uFF9E\uFF99\uFF84\uFF93\uFF83\uFF9E\uFF68\uFF8C\uFF67\uFF72\uFF71" },
    { "SnapinUnknown", "\u4E0D\u660E\u306A\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\uFF80\uFF72\uFF8C\uFF9F" },
    { "OpenPopupMenuItemName", "\u958B\u304F(&O)" },
    { "PromotePopupMenuItemName", "\u958B\u304F(&O)" },
    { "SetAsRootPopupMenuItemName", "[Root]\u306B\u8A2D\u5B9A\u3059\u308B(&S)" },
    { "GoUpOneLevelPopupMenuItemName", "\u4E0A\u306E\uFF82\uFF98\uFF70(&G)" },
    { "ShowMyWorldPopupMenuItemName", "My World\u3092\u8868\u793A(&S)" },
    { "PropertiesPopupMenuItemName", "\uFF8C\uFF9F\uFF9B\uFF8A\uFF9F\uFF83\uFF68(&P)..." },
    { "ViewsPopupMenuItemName", "\u8868\u793A(&V):" },
    { "ActionsMenuItemName", "\uFF71\uFF78\uFF7C\uFF6E\uFF9D(&A)" },
    { "HoistTreeNodeLabel", "..." },
    { "ConsoleSearchDlgTitleKey", "\u691C\u7D22\u6761\u4EF6" },
    { "ConsoleSearchButtonKey", "\u691C\u7D22(&F)" },
    { "ConsoleSearchResultsTitleKey", "\u691C\u7D22\u7D50\u679C" },
    { "ConsoleSearchResultsNothingFoundKey", "\u691C\u7D22\u304C\u7D42\u4E86          \n\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u306F\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002" },
    { "ConsoleFilterDlgTitleKey", "\uFF8C\uFF68\uFF99\uFF80" },
    { "TypeDownLabelKey", "\uFF7C\uFF9E\uFF6C\uFF9D\uFF8C\uFF9F:" },
    { "PreviewButtonKey", "\uFF8C\uFF9F\uFF9A\uFF8B\uFF9E\uFF6D\uFF70(&P)" },
    { "OKButtonKey", "OK" },
    { "CancelButtonKey", "\uFF77\uFF6C\uFF9D\uFF7E\uFF99" },
    { "CloseButtonKey", "\u9589\u3058\u308B(&C)" },
    { "ResetButtonKey", "\uFF98\uFF7E\uFF6F\uFF84(&R)" },
    { "HelpButtonKey", "\uFF8D\uFF99\uFF8C\uFF9F(&H)" },
		//
		// this next string identifies the last entry
		//
    { "Last", "\u6700\u5F8C" }
	};

	/**
	 * ListResourceBundle calls this to fill its lookup table. It reads the rows in order, and the
	 * order matters only when a key is repeated. The row with key "Last" is loaded and looked up
	 * like any other row, with no special handling here.
	 */
	public Object[][] getContents()
	{
		// The same static array is returned on every call, with no copy. Keys are matched exactly,
		// including case, so callers must use the spelling given here. The several keys that hold
		// OK, such as "OKButtonKey", "OESOKKey" and "PrintOKKey", are separate entries.
		return contents;
	}
}
