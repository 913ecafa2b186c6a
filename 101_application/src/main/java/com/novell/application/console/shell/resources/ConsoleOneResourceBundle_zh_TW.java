/*
 * Holds the Traditional Chinese (Taiwan) strings for the console shell, including dialogs, object
 * selection, printing, snap-in loading messages and popup menus, as a ListResourceBundle. When
 * getBundle resolves the zh_TW locale, it instantiates this class and reads the key/value rows
 * returned by getContents. Unlike the about-dialog bundle, it declares no key constants, so
 * callers pass the literal key strings. Keys absent here are searched for in the parent bundle
 * chain as usual for ResourceBundle.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

public final class ConsoleOneResourceBundle_zh_TW extends ListResourceBundle {

  /**
   * ResourceBundle.getBundle creates bundles by reflection, which needs this public no-argument
   * constructor.
   */
  public ConsoleOneResourceBundle_zh_TW()
  {
  }

  /**
   * Each row is a key followed by its display text. A key mistyped at a call site fails only at
   * lookup, with MissingResourceException, unless a parent bundle defines it. Several values
   * contain a letter in parentheses after an ampersand, which is kept exactly as written. The
   * three ResWarningPart values are separate pieces containing embedded newlines and surrounding
   * spaces, so whoever joins them decides what goes between. Some keys share identical text, for
   * example every OK and Cancel entry, but each can be changed independently.
   */
  static private final Object[][] contents =
  {
    {"GetChildrenFailedMessageBoxTitleKey", "例外"},
    {"GetChildrenFailedMessageBoxMessageKey", "無法載入子代"},
    {"SnapinExceptionMessageBoxTitleKey", "嵌入程式錯誤"},
    {"ConsoleTitleKey", "Novell ConsoleOne"},
    {"TopObjectEntryNameKey", "我的世界"},
    {"PageHostDetailsKey", "內容"},
    {"PageHostMultiDetailsKey", "內容"},
    {"MaxPropertyBooksTitleKey", "太多內容通訊錄"},
    {"MaxPropertyBooksMessageKey", "已開啟最大數量的內容簿！"},
    {"OEEditedTitleKey", "無法編輯物件"},
    {"OEEditedMessageKey", "正在內容簿中編輯。"},
    {"UnknownKey", "未知"},
    {"OESTitleKey", "選擇物件"},
    {"OESMultiSelectTitleKey", "選擇物件"},
    {"OESLookinKey", "查看(&L)："},
    {"OESObjectNameKey", "物件名稱(&N)："},
    {"OESObjectTypeKey", "物件類型(&Y)："},
    {"OESOKKey", "確定"},
    {"OESCancelKey", "取消"},
    {"OESHelpKey", "說明(&H)"},
    {"OESSelectKey", "選擇(&S)"},
    {"OESSelectedObjectsKey", "選定的物件："},
    {"OESUnselectKey", "取消選擇(&U)"},
    {"OESAvailableTypesKey", "所有可用類型"},
    {"OESSelectableTypesKey", "所有可選擇的類型"},
    {"OESFindLabel", "尋找符合此標準的物件："},
    {"UpOneContextLevelKey", "達到一個網路位置的層級"},
    {"ChangeContextKey", "改變網路位置"},
    {"OESObjectNotFoundTitleKey", "找不到物件"},
    {"OESObjectNotFoundMsgKey", " 找不到物件。"},
    {"OESObjectNotInContextTitleKey", "物件不在目前的網路位置"},
    {"OESObjectNotInContextMsgKey", " 目前網路位置中找不到物件。"},
    {"SetContextKey", "設定網路位置"},
    {"SetContextObjectNotFoundCaption", "找不到網路位置"},
    {"SetContextObjectNotFoundMsg", "找不到網路位置。"},
    {"SetContextOkKey", "確定"},
    {"SetContextCancelKey", "取消"},
    {"SetContextHelpKey", "說明(&H)"},
    {"PrintTitleKey", "列印"},
    {"PrintJobTitleKey", "列印"},
    {"PrintTreeKey", "列印網路樹"},
    {"PrintViewKey", "列印檢視"},
    {"PrintOKKey", "確定"},
    {"PrintCancelKey", "取消"},
    {"PrintHelpKey", "說明"},
    {"PrintSetupKey", "設定..."},
    {"ShellNamespaceNameKey", "外圍程序名稱空間"},
    {"ShellNamespaceDescriptionKey", "外圍程序名稱空間"},
    {"GlobalNamespaceDisplayableNameKey", "外圍程序"},
    {"PreferenceDisplayableNameKey", "優先設定"},
    {"NoSnapinsMessageKey", "找不到嵌入程式"},
    {"LocatingSnapinsMessageKey", "正在尋找已安裝的嵌入程式..."},
    {"LoadingSnapinsMessageKey", "正在載入已安裝的嵌入程式..."},
    {"RestoringSnapinsMessageKey", "正在回存已安裝的嵌入程式..."},
    {"InitializingMessageKey", "正在啟始化主控台外圍程序..."},
    {"LoadingHelpMessageKey", "正在載入說明..."},
    {"ExpandingNetworkKey", "正在擴展 NDS..."},
    {"ResWarningTitleKey", "ConsoleOne 解析度警告"},
    {"ResWarningPartOneKey", "ConsoleOne 需要至少 800 x 600 的螢幕解析度\nproper operation.  Your screen resolution is only "},
    {"ResWarningPartTwoKey", " x "},
    {"ResWarningPartThreeKey", ".  \n\n某些對話方塊與視窗可能會被截短或在無法顯示在螢幕上。\n\nDo you wish to continue?"},
    {"NoDescriptionString", "無描述提供"},
    {"ContainerString", "容器"},
    {"LeafString", "葉"},
    {"MultiSelectString", "多選立現式功能表"},
    {"TreeObjectsString", "網路樹"},
    {"SnapinPage", "頁"},
    {"SnapinView", "檢視"},
    {"SnapinMenu", "功能表"},
    {"SnapinToolbarItem", "工具列項目"},
    {"SnapinStatusbarItem", "狀態列項目"},
    {"SnapinService", "服務"},
    {"SnapinNamespace", "名稱空間"},
    {"SnapinExtendChildren", "延伸的子代"},
    {"SnapinDisplayName", "顯示名稱"},
    {"SnapinDisplayIcon", "顯示圖示"},
    {"SnapinPopupMenu", "立現式功能表"},
    {"SnapinDynamic", "動態的"},
    {"SnapinMapObjectEntry", "映射物件項目"},
    {"SnapinResultModifier", "結果修改程式"},
    {"SnapinUnknown", "未知名的嵌入類型"},
    {"OpenPopupMenuItemName", "開啟舊檔(&O)"},
    {"PromotePopupMenuItemName", "開啟舊檔(&O)"},
    {"SetAsRootPopupMenuItemName", "設定為根部(&S)"},
    {"GoUpOneLevelPopupMenuItemName", "往上一層(&G)"},
    {"ShowMyWorldPopupMenuItemName", "顯示「我的世界」(&S)"},
    {"PropertiesPopupMenuItemName", "內容(&P)..."},
    {"ViewsPopupMenuItemName", "檢視(&V)"},
    {"ActionsMenuItemName", "動作(&A)"},
    {"HoistTreeNodeLabel", "..."},
    {"ConsoleSearchDlgTitleKey", "尋找"},
    {"ConsoleSearchButtonKey", "尋找(&F)"},
    {"ConsoleSearchResultsTitleKey", "尋找結果"},
    {"ConsoleSearchResultsNothingFoundKey", "搜尋完成。     \n找不到物件。"},
    {"ConsoleFilterDlgTitleKey", "過濾器"},
    {"TypeDownLabelKey", "到："},
    {"PreviewButtonKey", "預覽(&P)"},
    {"OKButtonKey", "確定"},
    {"CancelButtonKey", "取消"},
    {"CloseButtonKey", "關閉(&C)"},
    {"ResetButtonKey", "重設(&R)"},
    {"HelpButtonKey", "說明(&H)"},
    {"Last", "最後"}
  };

  /**
   * ListResourceBundle reads this table once when first loading its lookup data; the array
   * returned is the shared static one, not a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
