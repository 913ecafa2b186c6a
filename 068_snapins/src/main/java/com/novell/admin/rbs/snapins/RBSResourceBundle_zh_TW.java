/*
 * Supplies the Traditional Chinese table of key/value pairs that ResourceBundle.getBundle selects
 * for the zh_TW locale, based on the class-name suffix, when a snapin loads this bundle family.
 * Most values are Strings used as button labels, captions, menu names, snapin names, descriptions
 * and error messages. The last three values are Integer layout sizes. ListResourceBundle calls
 * getContents lazily, on the first lookup, and indexes the pairs by key, so later getString or
 * getObject calls read from that index. Some messages hold a {0} placeholder or embedded \n line
 * breaks, so callers must fill in and lay out the final text.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/**
 * 此類別包含職能型服務嵌入程式所使用的繁體中文字串與版面設定值。
 *
 */
public class RBSResourceBundle_zh_TW extends ListResourceBundle
{
   /**
    * Called by ListResourceBundle when it builds its key index, not by each lookup. Every key must
    * be a non-null String and every value non-null, or that first lookup throws
    * NullPointerException. If a key appears twice, the later row replaces the earlier one in the
    * index, so adding a row whose key already exists silently overrides the first entry.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy. Every call, and every bundle
      // instance, sees the same rows, so changing an inner row at run time would change what any
      // later index build reads.
      return contents;
   }

   /**
    * Each row is {key, value}, and keys are matched exactly and case-sensitively. A key not found
    * here is looked up in the parent bundle that getBundle links in, and MissingResourceException
    * is thrown if no bundle in the chain has it. The three layout rows hold Integer objects, so
    * getString on them throws ClassCastException. Read them with getObject and cast instead:
    * getObject("rightPanelWidth") gives an Integer whose intValue is 350. Entries such as
    * invalidOwnerDN and noSupervisorRights contain {0}, which a formatter such as
    * java.text.MessageFormat replaces with the caller's argument.
    */
   private static final Object[][] contents = {

      // -- 按鈕
      {"cancelKey", "\u53d6\u6d88"},
      {"closeKey", "\u95dc\u9589"},
      {"errorCaptionKey","\u932f\u8aa4"},
      {"helpKey","\u8aaa\u660e"},
      {"helpWithMnemonicKey","\u8aaa\u660e(&H)"},
      {"okKey", "\u78ba\u5b9a"},

      // -- Form the messages
      {"error", "\u932f\u8aa4"},
      {"invalidOwnerDN", "{0} \u4e0d\u662f\u6709\u6548\u7684\u300c\u64c1\u6709\u8005\u300d\u9805\u76ee\u3002\n\u7269\u4ef6\u4e0d\u5b58\u5728\u6216\u4e0d\u662f\u300c\u4f7f\u7528\u8005\u300d\u985e\u578b\u3002"},// 非法 DN 訊息
      {"schemaInstalled", "{0} \u7db2\u8def\u6a39\u4e2d\u5df2\u5b89\u88dd\u8077\u80fd\u578b\u670d\u52d9\u7db1\u8981\u3002"},// 架構已安裝訊息
      {"schemaInstalledInfo", "RBS \u8cc7\u8a0a"},
      {"information", "\u8cc7\u8a0a"},
      {"addSelf", "\u60a8\u50c5\u6709\u6b0a\u6dfb\u52a0\u81ea\u5df1\u7684\u4f7f\u7528\u8005\u7269\u4ef6\u3002\n\u60a8\u662f\u5426\u8981\u5c07\u81ea\u5df1\u52a0\u5165\u6e05\u55ae\uff1f"},
      {"selfExist", "\u60a8\u50c5\u6709\u6b0a\u6dfb\u52a0\u81ea\u5df1\u7684\u4f7f\u7528\u8005\u7269\u4ef6\u3002\n\u60a8\u7684\u4f7f\u7528\u8005\u7269\u4ef6\u5728\u6e05\u55ae\u4e2d\u5df2\u7d93\u5b58\u5728\u3002"},
      
      {"description", "\u63cf\u8ff0(&D)\uff1a"},
      {"entryPoint", "\u9032\u5165\u9ede(&E)\uff1a"},
      {"parameters", "\u53c3\u6578(&P)\uff1a"},
      {"owner", "\u64c1\u6709\u8005(&O)\uff1a"},
      {"path", "\u8def\u5f91\uff1a"},
      {"type", "\u985e\u578b(&T)\uff1a"},
      {"url", "URL(&U)\uff1a"},
      {"dataNotSaved", "\u67d0\u4e9b\u8cc7\u6599\u53ef\u80fd\u6c92\u6709\u6b63\u78ba\u5132\u5b58\u3002"},
      {"tabName", "\u8077\u80fd\u578b\u670d\u52d9"},// 內容標籤名稱

      // -- 角色資訊
      { "menuNameRoleInfo", "\u8cc7\u8a0a" },// 功能表名稱
      { "snapinNameRoleInfo", "RBS \u8077\u80fd\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescriptionRoleInfo", "\u986f\u793a\u8077\u80fd\u8cc7\u8a0a" },// 嵌入程式描述
      
      // -- 工作資訊
      { "menuNameJobInfo", "\u8cc7\u8a0a" },// 功能表名稱
      { "snapinNameJobInfo", "RBS \u5de5\u4f5c\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescriptionJobInfo", "\u986f\u793a\u5de5\u4f5c\u8cc7\u8a0a" },// 嵌入程式描述

      // -- 模組資訊
      { "menuNameModuleInfo", "\u8cc7\u8a0a" },// 功能表名稱
      { "snapinNameModuleInfo", "RBS \u6a21\u7d44\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescriptionModuleInfo", "RBS \u7684\u6a21\u7d44\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式描述

      // -- External Scope Info
      { "menuNameEScopeInfo", "\u8cc7\u8a0a" },// 功能表名稱
      { "snapinNameEScopeInfo", "RBS \u5916\u90e8\u7bc4\u570d\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescriptionEScopeInfo", "RBS \u7684 RBS \u5916\u90e8\u7bc4\u570d\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式描述

      // -- Task Info
      { "menuNameTaskInfo", "\u8cc7\u8a0a" },// 功能表名稱
      { "snapinNameTaskInfo", "RBS \u4efb\u52d9\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescriptionTaskInfo", "RBS \u7684\u4efb\u52d9\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式描述

      // -- Module Path
      { "menuNameModulePathInfo", "\u8def\u5f91" },// 功能表名稱
      { "snapinNameModulePathInfo", "\u6a21\u7d44\u8def\u5f91\u9801\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescModulePathInfo", "\u986f\u793a\u6a21\u7d44\u7684\u8def\u5f91\u3002" },// 嵌入程式描述

      // -- Role Content Tab
      { "menuNameRoleContent", "\u8077\u80fd\u5167\u5bb9" },// 功能表名稱
      { "snapinNameRoleContent", "\u8077\u80fd\u5167\u5bb9\u9801\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescriptionRoleContent", "\u986f\u793a\u8077\u80fd\u7684\u5167\u5bb9" },// 嵌入程式描述

      // -- 角色成員索引標籤
      { "menuNameRoleMember", "\u8077\u80fd\u7684\u6210\u54e1" },// 功能表名稱
      { "snapinNameRoleMember", "\u8077\u80fd\u7684\u6210\u54e1\u9801\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescriptionRoleMember", "\u986f\u793a RBS \u8077\u80fd\u7684\u6210\u54e1" },// 嵌入程式描述

      // -- Job Content Tab
      { "menuNameJobContent", "\u4efb\u52d9\u6e05\u55ae" },// 功能表名稱
      { "snapinNameJobContent", "\u4efb\u52d9\u6e05\u55ae\u9801\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "snapinDescriptionJobContent", "\u986f\u793a\u5de5\u4f5c\u7684\u4efb\u52d9\u6e05\u55ae" },// 嵌入程式描述

      // -- Role Service
      { "snapinNameInstall", "\u8077\u80fd\u578b\u670d\u52d9" },// 嵌入程式名稱
      { "snapinDescriptionInstall","\u5ef6\u4f38\u7db1\u8981\u4e26\u70ba\u8077\u80fd\u578b\u670d\u52d9\u5b89\u88dd\u57fa\u672c\u8077\u80fd\u8207\u4efb\u52d9\u7269\u4ef6\u3002" },// 嵌入程式描述

      // role-comp 資訊
      { "addTasks", "\u65b0\u589e\u4efb\u52d9(&T)..." },// 按鈕標籤並顯示對話方塊標題
      { "addJobs", "\u65b0\u589e\u5de5\u4f5c(&J)..." },// 按鈕標籤並顯示對話方塊標題
      { "removeBtn", "\u79fb\u9664(&R)" },// 按鈕標籤
      { "deleteBtn", "\u522a\u9664(&D)" },// 按鈕標籤
      { "jobTask", "\u5de5\u4f5c\u8207\u4efb\u52d9(&A)\uff1a" },// 列標題
      { "associateObject", "\u95dc\u806f\u7269\u4ef6" },// 列表方塊標題
      { "roleMember", "\u8077\u80fd\u6210\u54e1" },// 列表方塊標題
      { "scope", "\u7bc4\u570d" },// 列表方塊標題
      { "addBtn", "\u65b0\u589e(&A)..." },// 按鈕標籤與對話方塊標題
      { "upBtn", "\u5411\u4e0a(&U)" },// 按鈕標籤
      { "downBtn", "\u5411\u4e0b(&D)" },// 按鈕標籤
      { "accessBtn", "\u5b58\u53d6(&C)..." },// 按鈕標籤
      { "detailsBtn", "\u7d30\u7bc0(&T)..." },// 按鈕標籤
      { "scopeBtn", "\u7bc4\u570d(&S)..." },// 按鈕標籤
      { "taskOrdering", "\u4efb\u52d9\u6392\u5e8f" },// 列表方塊標題
      { "enabled", "\u958b\u555f(&E)" },// 按鈕標籤
      { "disabled", "\u95dc\u9589(&D)" },// 按鈕標籤

      // --- owned-roles-comp information
      { "ownedRolesMenuName", "\u64c1\u6709\u7684\u8077\u80fd" },// 功能表名稱
      { "ownedRolesSnapinName", "\u64c1\u6709\u7684\u8077\u80fd\u9801\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "ownedRolesSnapinDescription", "\u986f\u793a\u4f7f\u7528\u8005\u3001\u7fa4\u7d44\u3001O \u6216 OU \u6240\u64c1\u6709\u7684\u8077\u80fd" },// 嵌入程式描述
      { "ownedRolesListHeader", "\u64c1\u6709\u7684\u8077\u80fd(&R)\uff1a" },// Table列標題

      // --- Role Creator information
      { "roleCreatorNameKey", "\u8077\u80fd\u5efa\u7acb\u8005\u5d4c\u5165\u7a0b\u5f0f" }, //Snapin 名稱
      { "roleCreatorDescriptionKey", "\u5728\u5efa\u7acb\u8077\u80fd\u6642\u5efa\u7acb\u64c1\u6709\u8005\u95dc\u4fc2\u3002" }, //Snapin 描述

      // --- Module Creator information
      { "moduleCreatorNameKey", "\u6a21\u7d44\u5efa\u7acb\u8005\u5d4c\u5165\u7a0b\u5f0f" }, //Snapin 名稱
      { "moduleCreatorDescriptionKey", "\u5efa\u7acb\u6a21\u7d44\u5bb9\u5668\u3002" }, //Snapin 描述

      // --- Task Creator information
      { "taskCreatorNameKey", "\u4efb\u52d9\u5efa\u7acb\u8005\u5d4c\u5165\u7a0b\u5f0f" }, //Snapin 名稱
      { "taskCreatorDescriptionKey", "\u5efa\u7acb\u4efb\u52d9\u7269\u4ef6\u3002" }, //Snapin 描述

      // - 指定的角色資訊
      { "assignedRolesMenuName", "\u6307\u5b9a\u7684\u8077\u80fd" },// 功能表名稱
      { "assignedRolesSnapinName", "\u6307\u5b9a\u7684\u8077\u80fd\u9801\u5d4c\u5165\u7a0b\u5f0f" },// 嵌入程式名稱
      { "assignedRolesSnapinDescription", "\u986f\u793a\u6307\u5b9a\u81f3\u4f7f\u7528\u8005\u3001\u7fa4\u7d44\u3001O \u6216 OU \u7684\u8077\u80fd" },// 嵌入程式描述
      { "associationRoleCaption", "\u95dc\u806f\u8077\u80fd" },// 列表方塊標題
      { "roleColumnHeader", "\u8077\u80fd" },// Table行首
      { "objectColumnHeader", "\u7269\u4ef6" },// Table行首
      { "scopeColumnHeader", "\u7bc4\u570d" },// Table行首
      { "inheritColumnHeader", "\u53ef\u627f\u8972" },// Table行首
      { "contentTreeHeader", "\u4efb\u52d9(&T)\uff1a" },// Table行首

      // --角色內容成員角色
      { "contentMembershipMenu", "\u6210\u54e1" },// 功能表名稱
      { "contentMembershipName", "\u5167\u5bb9\u6210\u54e1\u9801" },// 嵌入程式名稱
      { "contentMembershipDescription", "\u986f\u793a\u5de5\u4f5c\u8207\u4efb\u52d9\u70ba\u5176\u6240\u5c6c\u6210\u54e1\u7684\u8077\u80fd\u3002" },// 嵌入程式描述
      { "contentMembershipListCaption", "\u4f7f\u7528\u6b64\u4efb\u52d9\u7684\u8077\u80fd\uff1a" },// 列表方塊標題
      
      {"errorReadingKey","\u5f9e NDS \u8b80\u53d6\u8cc7\u6599\u6642\u767c\u751f\u932f\u8aa4\u3002\u67d0\u4e9b\u8cc7\u6599\u53ef\u80fd\u4e0d\u6b63\u78ba\u6216\u4e0d\u5b8c\u6574\u3002"},
      {"errorWritingKey","\u5c07\u8cc7\u6599\u5beb\u5165 NDS \u6642\u767c\u751f\u932f\u8aa4\u3002\u67d0\u4e9b\u8cc7\u6599\u53ef\u80fd\u6c92\u6709\u5132\u5b58\u3002"},
      {"changesVetoedKey","\u53e6\u4e00\u500b\u5d4c\u5165\u7a0b\u5f0f\u5df2\u5426\u6c7a\u5c0d\u6b64\u7269\u4ef6\u7684\u8b8a\u66f4\u3002"},
      {"errorWritingOwnedRoleRelationKey", "\u5728\u8077\u80fd\u8207\u7269\u4ef6\u4e4b\u9593\u5efa\u7acb\u64c1\u6709\u8005\u95dc\u4fc2\u6642\u767c\u751f\u932f\u8aa4\u3002\u67d0\u4e9b\u8cc7\u6599\u53ef\u80fd\u4e0d\u6b63\u78ba\u6216\u4e0d\u5b8c\u6574\u3002" },
      {"malformedURL", "\u51fa\u73fe\u683c\u5f0f\u4e0d\u6b63\u78ba\u7684 URL\u3002\u5728\u898f\u683c\u5b57\u4e32\u4e2d\u627e\u4e0d\u5230\u5408\u6cd5\u7684\u5354\u5b9a\u6216\u7121\u6cd5\u5c0d\u5b57\u4e32\u9032\u884c\u6587\u53e5\u5206\u6790\u3002"},
      {"errorGetIdentity", "\u7121\u6cd5\u53d6\u5f97\u76ee\u524d\u4f7f\u7528\u8005\u7684\u8b58\u5225\u8cc7\u6599\u3002"},
      {"getPropertyrights", "\u7121\u6cd5\u53d6\u5f97\u7db2\u8def\u6a39\u6839\u90e8\u7684\u5167\u5bb9\u6b0a\u9650\u3002"},
      {"noSupervisorRights", "\u8981\u4fee\u6539\u7db1\u8981\uff0c\u5fc5\u9808\u5728\u7db2\u8def\u6a39\u6839\u90e8({0})\u5177\u6709\u76e3\u7763\u8005\u6b0a\u9650\u3002"},
      {"noSupervisorCaption", "\u8077\u80fd\u578b\u670d\u52d9"},

      // 錯誤訊息
      {"INVALID_SCOPE_INDEX", "\u9047\u5230\u7121\u6548\u7684\u7bc4\u570d\u7d22\u5f15"},
      {"INVALID_RELATION", "\u9047\u5230\u7121\u6548\u7684\u8077\u80fd\u578b\u670d\u52d9\u95dc\u4fc2"},
      {"ROLE_NOT_FOUND_IN_OBJECT", "\u627e\u4e0d\u5230\u9810\u671f\u7684\u8077\u80fd\u4f5c\u70ba\u7269\u4ef6\u7684\u6307\u5b9a\u8077\u80fd"},
      {"OBJECT_NOT_FOUND_IN_ROLE", "\u627e\u4e0d\u5230\u9810\u671f\u7684\u7269\u4ef6\u4f5c\u70ba\u8077\u80fd\u7684\u6210\u54e1" },
      {"EFFECTIVE_TIME_NOT_FOUND", "\u5728\u8077\u80fd\u578b\u670d\u52d9\u95dc\u4fc2\u4e2d\u627e\u4e0d\u5230\u6709\u6548\u6642\u9593\u7684\u503c\u3002" },

      {"RBSExceptionFixKey","\u8acb\u53c3\u95b1\u8aaa\u660e\u4ee5\u7372\u5f97\u95dc\u65bc\u89e3\u6c7a\u6b64\u554f\u984c\u7684\u9032\u4e00\u6b65\u8cc7\u8a0a\u3002" },

      {"tableNotCompleteHeader","\u8868\u683c\u932f\u8aa4"},
      {"tableNotComplete","\u8868\u683c\u672a\u586b\u5beb\u5b8c\u6574\u3002\u8acb\u78ba\u5b9a\u6bcf\u500b\u7269\u4ef6\u5747\u5177\u6709\u76f8\u95dc\u806f\u7684\u7bc4\u570d\u3002"},
      {"duplicateEntryHeader","\u91cd\u8907\u7684\u9805\u76ee"},
      {"duplicateEntry","\u8868\u683c\u4e2d\u5df2\u5b58\u5728\u6b64\u7269\u4ef6\u8207\u7bc4\u570d\u3002"},

      // 版面尺寸
      { "rightPanelWidth", new Integer( 350 ) },
      { "rightPanelHeight", new Integer( 20 ) },
      { "descriptionHeight", new Integer( 50 ) },
   };
}
