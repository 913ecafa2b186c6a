/*
 * Provides the Traditional Chinese user-interface text for the console shell as a
 * ListResourceBundle keyed by plain string literals rather than constants. The base class calls
 * getContents, turns the pairs into a lookup map on first use, and getString then returns the
 * value for a key. A key absent here goes to a parent bundle when ResourceBundle.getBundle
 * attached one, and otherwise MissingResourceException is thrown.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * Declared final, so the table cannot be changed by subclassing; any text change means editing the
 * contents array.
 */
public final class ConsoleOneResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * A repeated key would silently replace the earlier row in the lookup map. Several distinct
	 * keys share one value, such as the OK and Cancel labels and the two open menu items, so each
	 * can be changed without touching the others. Whitespace and \n escapes are part of the text:
	 * PageHostDetailsKey differs from PageHostMultiDetailsKey only by a trailing space, and the
	 * three resolution-warning fragments keep their spacing and line breaks exactly. The comma
	 * after the final row is legal Java and adds no entry.
	 */
	private static final Object[][] contents = {
		{ "GetChildrenFailedMessageBoxTitleKey", "例外" },
		{ "GetChildrenFailedMessageBoxMessageKey", "無法載入子代" },
		{ "SnapinExceptionMessageBoxTitleKey", "嵌入程式錯誤" },

		{ "ConsoleTitleKey", "Novell ConsoleOne" },

		{ "TopObjectEntryNameKey", "我的世界" },

		{ "PageHostDetailsKey", "內容 " },
		{ "PageHostMultiDetailsKey", "內容" },
		{ "MaxPropertyBooksTitleKey", "多個內容簿" },
		{ "MaxPropertyBooksMessageKey", "已開啟最大數量的內容簿！" },

		{ "OEEditedTitleKey", "無法編輯物件" },
		{ "OEEditedMessageKey", "正在內容簿中編輯。" },
		{ "UnknownKey", "未知" },
		{ "OESTitleKey", "選擇物件" },
		{ "OESMultiSelectTitleKey", "選擇物件" },
		{ "OESLookinKey", "查看(&L)：" },
		{ "OESObjectNameKey", "物件名稱(&N)：" },
		{ "OESObjectTypeKey", "物件類型(&Y)：" },
		{ "OESOKKey", "確定" },
		{ "OESCancelKey", "取消" },
		{ "OESHelpKey", "說明(&H)" },
		{ "OESSelectKey", "選擇(&S)" },
		{ "OESSelectedObjectsKey", "選定的物件：" },
		{ "OESUnselectKey", "取消選擇(&U)" },
		{ "OESAvailableTypesKey", "所有可用類型" },
		{ "OESSelectableTypesKey", "所有可選擇的類型" },
		{ "OESFindLabel", "尋找符合此標準的物件：" },

		{ "PrintTitleKey", "列印" },
		{ "PrintJobTitleKey", "列印" },
		{ "PrintTreeKey", "列印網路樹" },
		{ "PrintViewKey", "列印檢視" },
		{ "PrintOKKey", "確定" },
		{ "PrintCancelKey", "取消" },
		{ "PrintHelpKey", "說明" },
		{ "PrintSetupKey", "設定..." },

		{ "ShellNamespaceNameKey", "外圍程序名稱空間" },
		{ "ShellNamespaceDescriptionKey", "外圍程序名稱空間" },
		{ "GlobalNamespaceDisplayableNameKey", "外圍程序" },
		{ "PreferenceDisplayableNameKey", "優先設定" },

		{ "NoSnapinsMessageKey", "找不到嵌入程式" },
		{ "LocatingSnapinsMessageKey", "正在尋找已安裝的嵌入程式..." },
		{ "LoadingSnapinsMessageKey", "正在載入已安裝的嵌入程式..." },
		{ "RestoringSnapinsMessageKey", "正在回存已安裝的嵌入程式..." },
		{ "InitializingMessageKey", "正在啟始化主控台外圍程序..." },
		{ "LoadingHelpMessageKey", "正在載入說明..." },
		{ "ExpandingNetworkKey", "顯示網路的次目錄..." },
		{ "ResWarningTitleKey", "ConsoleOne 解析度警告" },
		{ "ResWarningPartOneKey", "ConsoleOne 需要至少 800 x 600 的螢幕解析度\n才可正常作業。您的螢幕解析度僅為" },
		{ "ResWarningPartTwoKey", " x " },
		{ "ResWarningPartThreeKey", ".  \n\n某些對話方塊與視窗可能會被截短或在無法顯示在螢幕上。\n\n您要繼續嗎？"},

		{ "NoDescriptionString", "無描述提供" },
		{ "ContainerString", "容器" },
		{ "LeafString", "葉" },

		{ "MultiSelectString", "多選立現式功能表" },
		{ "TreeObjectsString", "網路樹" },
		{ "SnapinPage", "頁" },
		{ "SnapinView", "檢視" },
		{ "SnapinMenu", "功能表" },
		{ "SnapinToolbarItem", "工具列項目" },
		{ "SnapinStatusbarItem", "狀態列項目" },
		{ "SnapinService", "服務" },
		{ "SnapinNamespace", "名稱空間" },
		{ "SnapinExtendChildren", "延伸的子代" },
		{ "SnapinDisplayName", "顯示名稱" },
		{ "SnapinDisplayIcon", "顯示圖示" },
		{ "SnapinPopupMenu", "立現式功能表" },
		{ "SnapinDynamic", "動態的" },
		{ "SnapinMapObjectEntry", "映射物件項目" },
		{ "SnapinResultModifier", "結果修改程式" },
		{ "SnapinUnknown", "未知名的嵌入類型" },

		{ "OpenPopupMenuItemName", "開啟舊檔(&O)" },

		{ "PromotePopupMenuItemName", "開啟舊檔(&O)" },
		{ "SetAsRootPopupMenuItemName", "設定為根部(&S)" },
		{ "GoUpOneLevelPopupMenuItemName", "往上一層(&G)" },
		{ "ShowMyWorldPopupMenuItemName", "顯示「我的世界」(&S)" },
		{ "PropertiesPopupMenuItemName", "內容(&P)..." },
		{ "ViewsPopupMenuItemName", "檢視(&V)" },
		{ "ActionsMenuItemName", "動作(&A)" },
		{ "HoistTreeNodeLabel", "..." },

		{ "ConsoleSearchDlgTitleKey", "尋找" },
		{ "ConsoleSearchButtonKey", "尋找(&F)" },
		{ "ConsoleSearchResultsTitleKey", "尋找結果" },
		{ "ConsoleSearchResultsNothingFoundKey", "搜尋完成。     \n找不到物件。" },
		{ "ConsoleFilterDlgTitleKey", "過濾器" },
		{ "TypeDownLabelKey", "到：" },
		{ "PreviewButtonKey", "預覽(&P)" },
		{ "OKButtonKey", "確定" },
		{ "CancelButtonKey", "取消" },
		{ "CloseButtonKey", "關閉(&C)" },
		{ "ResetButtonKey", "重設(&R)" },
		{ "HelpButtonKey", "說明(&H)" },
		{ "Last", "最後" },

	};

	/**
	 * Returns the same static array on every call, not a copy, so editing an element through the
	 * result would alter the shared table.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
