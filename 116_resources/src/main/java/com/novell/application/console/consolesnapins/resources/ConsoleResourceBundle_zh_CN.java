/*
 * Supplies the Simplified Chinese (zh_CN) strings for the console's user interface through Java's
 * ListResourceBundle mechanism. Code asking ResourceBundle for this locale gets this class, and
 * the base class reads the key/value table on first lookup to answer string requests by key. The
 * keys cover toolbar button names, descriptions and tooltips, menu and menu-item labels, snap-in
 * names, and the name/type and sort tab labels of the default result modifier.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _zh_CN suffix on its base name, so renaming the
 * class or package breaks lookup for this locale. Keys missing here fall through to the parent
 * bundles that ResourceBundle chains by base name.
 */
public final class ConsoleResourceBundle_zh_CN extends ListResourceBundle
{
   /**
    * Each row is a pair: key first, translated value second. ListResourceBundle rejects null keys
    * or values with a NullPointerException, and with a duplicate key the later row wins. Values
    * are returned exactly as written, so the leading spaces in the sort tab title and the "(&X)"
    * suffixes on menu labels reach callers unchanged.
    */
   private static final Object[][] contents = {
      { "GlobalPropertiesNameKey", "默认属性" },
      { "GlobalPropertiesDescriptionKey",
         "将自选设置保存到属性文件" },

      { "ExitButtonNameKey", "退出" },
      { "ExitButtonDescriptionKey", "退出 ConsoleOne" },
      { "ExitButtonTooltipKey", "退出 ConsoleOne" },
      { "SetAsRootButtonNameKey", "设置为根" },
      { "SetAsRootButtonDescriptionKey", "将当前选择设置为根" },
      { "SetAsRootButtonTooltipKey", "设置为根" },
      { "ShowMyWorldButtonNameKey", "显示我的世界" },
      { "ShowMyWorldButtonDescriptionKey",
         "将我的世界设置为根" },
      { "ShowMyWorldButtonTooltipKey", "显示我的世界" },

      { "TableOfContentsButtonNameKey", "帮助目录" },
      { "TableOfContentsButtonDescriptionKey",
         "显示帮助目录" },
      { "TableOfContentsButtonTooltipKey", "帮助目录" },
      { "RefreshButtonNameKey", "刷新" },
      { "RefreshButtonDescriptionKey", "刷新 ConsoleOne" },
      { "RefreshButtonTooltipKey", "刷新" },
      { "StopButtonNameKey", "停止" },
      { "StopButtonDescriptionKey", "停止当前活动" },
      { "StopButtonTooltipKey", "停止" },
      { "FindButtonNameKey", "查找" },
      { "FindButtonDescriptionKey",
         "查找名称空间对象" },
      { "FindButtonTooltipKey", "查找" },

      { "DefaultViewNameKey",   "控制台视图(&C)" },
      { "DefaultViewDescriptionKey",
         "为名称空间提供默认图标和名称。" },

      // Resources for menus, mnemonics, and description bar

      /* Configurator Menu */
      { "OptionsMenuItemKey", "选项(&O)..." },
      { "ConfiguratorMenuName", "配置器菜单" },
      { "ConfiguratorMenuDescription", "配置器菜单咬接模块" },

      /* ConsoleMenu */
      { "MainMenuNameKey", "控制台菜单" },
      { "MainMenuDescriptionKey", "控制台菜单咬接模块" },

      /* File Menu */
      { "FileMenuKey",                "文件(&F)" },
      { "NewMenuKey",                 "新建(&N)" },
      { "ActionsMenuKey",             "行动(&A)" },
      { "PropertiesMenuItemKey",      "属性(&P)..." },
      { "PreferencesMenuItemKey",     "自选设置(&P)" },

      { "ExitMenuItemKey",            "退出(&X)" },
      { "EditMenuKey",                "编辑(&E)" },
      { "ViewMenuKey",               "查看(&V)" },

      { "SetAsRootMenuItemKey",       "设置为根(&O)" },
      { "GoUpOneLevelMenuItemKey",    "上移一层(&G)" },
      { "ShowMyWorldMenuItemKey",     "显示我的世界(&S)" },
      { "FilterMenuItemKey",          "过滤器(&F)..." },
      { "EditFindMenuItemKey",        "查找(&F)..." },

      { "RefreshMenuItemKey",         "刷新(&R)" },
      { "ShowDescriptionBarMenuItemKey",
                                      "显示视图标题(&T)" },
      { "ToolsMenuKey",               "工具(&T)" },
      { "HelpMenuKey",                "帮助(&H)" },
      { "ContentsMenuItemKey",        "目录(&C)" },
      { "TroubleshootingMenuItemKey", "查错(&T)" },
      { "IndexMenuItemKey",         "索引(&I)" },
      { "SynchronizeMenuItemKey",     "同步帮助(&S)..." },

      { "AboutShellMenuItemKey",        "关于 ConsoleOne(&A)..." },
      { "AboutSnapinsMenuItemKey",      "关于咬接模块(&B)..." },
      { "NovellOnTheWebMenuKey",        "Web 上的 Novell(&N)" },

      { "ProductDocumentationMenuItemKey", "产品文档(&P)" },
      { "SupportMenuItemKey", "支持(&S)" },
      { "NovellHomeMenuItemKey", "Novell 主页(&H)" },

      /******************** Default Result Modifier Snapin ********************/
      { "DefaultResultModifierNameKey", "默认的 ResultModifier" },
      { "DefaultResultModifierDescriptionKey",
         "默认的 ResultModifier 咬接模块" },

      /**** NAMETYPE tab ****/
      { "NameTypeTabKey", "名称和类型" },
      { "NameStaticKey", "名称：" },
      { "TypeStaticKey", "类型：" },

      /**** SORT tab ****/
      // Sort Tab Name or Title
      { "SortTabKey", "  排序" },
      { "SortByKey", "排序方式" },
      { "UnsortedKey", "无" },
      { "SortByNameKey", "名称" },
      { "SortByTypeKey", "类型" },
      { "SortByTypeNameKey", "类型和名称" },
      { "SortInKey", "排序于" },
      { "SortInAscendKey", "升序" },
      { "SortInDecendKey", "降序" },

      { "DefaultResultModifierAllTypesKey", "[所有类型 (*)]" },
      { "TypeDownLabelKey", "转至：" },

      { "Last", "最后" },
   };

   /**
    * ListResourceBundle calls this once, lazily, to build its lookup map, and this method hands
    * back the same static array on every call.
    */
   public Object[][] getContents()
   {
      return contents;
   }
}
