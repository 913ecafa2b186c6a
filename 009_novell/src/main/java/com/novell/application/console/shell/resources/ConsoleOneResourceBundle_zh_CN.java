/*
 * Supplies the Simplified Chinese strings for the console shell. These cover error boxes, object
 * selection, printing, startup progress messages, snap-in type names, popup menu items, and the
 * search and filter dialogs. The keys are plain string literals rather than shared constants. A
 * misspelt key at a call site therefore still compiles, and fails only at lookup time with a
 * MissingResourceException unless a parent bundle defines it. ListResourceBundle reads the table
 * from getContents and answers every getString call from the map it builds.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 *
 * Simplified Chinese resources for the console shell.
 * <p>
 */
public final class ConsoleOneResourceBundle_zh_CN extends ListResourceBundle
{

	/**
	 * Every key and value must be non-null, because ListResourceBundle rejects nulls when it
	 * builds its map. If a key appeared twice, the later pair would replace the earlier one.
	 * Several keys share identical text but are separate entries, so editing one leaves the others
	 * unchanged. For example, OpenPopupMenuItemName and PromotePopupMenuItemName both map to
	 * 打开(&O), and OESOKKey, PrintOKKey and OKButtonKey all map to 确定. The three ResWarningPart
	 * entries are fragments with no {0}-style placeholders, and their embedded newlines and
	 * surrounding spaces are part of the values.
	 */
	private static final Object[][] contents =
	{
	  {"GetChildrenFailedMessageBoxTitleKey", 	"异常"}
	, {"GetChildrenFailedMessageBoxMessageKey", 	"无法装载子对象"}
	, {"SnapinExceptionMessageBoxTitleKey",		"咬接模块错误"}

	, {"ConsoleTitleKey"						, "Examplesoft ConsoleOne"}
	, {"TopObjectEntryNameKey"					, "我的世界" }
	, {"PageHostDetailsKey"						, "属性： "}
	, {"PageHostMultiDetailsKey"				, "属性"}
	, {"MaxPropertyBooksTitleKey"				, "属性簿太多" }
	, {"MaxPropertyBooksMessageKey"				, "打开的属性簿达到了最大数！" }
	, {"OEEditedTitleKey"						, "无法编辑对象" }
	, {"OEEditedMessageKey"						, "已在“属性簿”中编辑。"}
	, {"UnknownKey"								, "未知的"}

	, {"OESTitleKey"							, "选择对象" }
	, {"OESMultiSelectTitleKey"					, "选择对象" }
	, {"OESLookinKey"							, "寻访(&L)："}
	, {"OESObjectNameKey"						, "对象名(&N):"}
	, {"OESObjectTypeKey"						, "对象类型(&Y)："}
	, {"OESOKKey"								, "确定"}
	, {"OESCancelKey"							, "取消" }
	, {"OESHelpKey"								, "帮助(&H)" }
	, {"OESSelectKey"							, "选择(&S)" }
	, {"OESSelectedObjectsKey"					, "选定的对象：" }
	, {"OESUnselectKey"							, "取消选择(&U)" }
	, {"OESAvailableTypesKey"					, "所有可用类型"}
	, {"OESSelectableTypesKey"					, "所有可选类型"}
	, {"OESFindLabel"							, "查找与此标准匹配的对象："}

	, {"PrintTitleKey"							, "打印" }
	, {"PrintJobTitleKey"						, "打印"}
	, {"PrintTreeKey"							, "打印树"}
	, {"PrintViewKey"							, "打印视图"}
	, {"PrintOKKey"								, "确定"}
	, {"PrintCancelKey"							, "取消" }
	, {"PrintHelpKey"							, "帮助"}
	, {"PrintSetupKey"							, "安装程序..."}
    
	, {"ShellNamespaceNameKey"                  , "壳层名称空间"}
	, {"ShellNamespaceDescriptionKey"			, "壳层名称空间"}
	, {"GlobalNamespaceDisplayableNameKey"		, "壳层"}
    , {"PreferenceDisplayableNameKey"           , "自选设置"}
    , {"NoSnapinsMessageKey"                    , "未找到咬接模块"}
    , {"LocatingSnapinsMessageKey"		        , "正在查找安装的咬接模块..."}
    , {"LoadingSnapinsMessageKey"               , "正在装载安装的咬接模块..."}
    , {"RestoringSnapinsMessageKey"             , "正在恢复安装的咬接模块..."}
    , {"InitializingMessageKey"	                , "正在初始化控制台壳层..."}
    , {"LoadingHelpMessageKey"         	        , "正在装载帮助..."}
    , {"ExpandingNetworkKey"                    , "正在扩充网络..."}
    , {"ResWarningTitleKey"	                    , "ConsoleOne 分辨率警告"}
    , {"ResWarningPartOneKey"		            , "为使 ConsoleOne 正确操作，屏幕分辨率至少应为 800 x 600\n。您的屏幕分辨率只是 "}
    , {"ResWarningPartTwoKey"		            , " x "}
    , {"ResWarningPartThreeKey"		            , ".  \n\n一些对话框和窗口可能会截断或覆盖屏幕。\n\n要继续吗？"}
	, {"NoDescriptionString"					, "未提供说明"}
	, {"ContainerString"						, "树枝"}
	, {"LeafString"								, "叶"}
	, {"MultiSelectString"						, "多选择弹出菜单"}
	, {"TreeObjectsString"						, "树"}
    , {"SnapinPage"                             , "页"}
    , {"SnapinView"                             , "查看"}
    , {"SnapinMenu"                             , "菜单"}
    , {"SnapinToolbarItem"                      , "工具栏项"}
    , {"SnapinStatusbarItem"                    , "状态栏项"}
    , {"SnapinService"                          , "服务"}
    , {"SnapinNamespace"                        , "名称空间"}
    , {"SnapinExtendChildren"                   , "扩展子对象"}
    , {"SnapinDisplayName"                      , "显示名称"}
    , {"SnapinDisplayIcon"                      , "显示图标"}
    , {"SnapinPopupMenu"                        , "弹出菜单"}
    , {"SnapinDynamic"                          , "动态"}
    , {"SnapinMapObjectEntry"                   , "映射对象项"}
    , {"SnapinResultModifier"                   , "结果修饰符"}
    , {"SnapinUnknown"                          , "未知咬接模块类型"}
	, {"OpenPopupMenuItemName"					, "打开(&O)"}
	, {"PromotePopupMenuItemName"				, "打开(&O)"}
	, {"SetAsRootPopupMenuItemName"				, "设置为根(&S)"}
	, {"GoUpOneLevelPopupMenuItemName"			, "上移一层(&G)"}
	, {"ShowMyWorldPopupMenuItemName"			, "显示我的世界(&S)"}
	, {"PropertiesPopupMenuItemName"			, "属性(&P)..."}
	, {"ViewsPopupMenuItemName"					, "视图(&V)"}
	, {"ActionsMenuItemName"					, "行动(&A)"}
	, {"HoistTreeNodeLabel"						, "..."}

	, {"ConsoleSearchDlgTitleKey"				, "查找"}
	, {"ConsoleSearchButtonKey"					, "查找(&F)"}
	, {"ConsoleSearchResultsTitleKey"			, "寻找结果"}
	, {"ConsoleSearchResultsNothingFoundKey"	, "搜索完成。\n没有找到对象。"}
	, {"ConsoleFilterDlgTitleKey"				, "过滤器"}
	, {"TypeDownLabelKey"						, "转至："}
	, {"PreviewButtonKey"						, "预览(&P)"}
	, {"OKButtonKey"							, "确定"}
	, {"CancelButtonKey"						, "取消" }
	, {"CloseButtonKey"							, "关闭(&C)" }
	, {"ResetButtonKey"							, "重设置(&R)" }
	, {"HelpButtonKey"							, "帮助(&H)" }
	, {"Last"									,"最后"}
    };

    /**
     * Hands the table to ListResourceBundle, which loads it on the first lookup rather than at
     * construction.
     */
    public Object[][] getContents()
	{
        // The same array object is returned on every call.
        return contents;
    }
}
