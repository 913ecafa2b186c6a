/*
 * Holds the Simplified Chinese strings for the auxiliary-class extension snap-ins. These cover the
 * single-object and multi-object extend dialogs, the add, remove, modify and view actions, and
 * their error and confirmation messages. ListResourceBundle calls getContents on the first lookup
 * and indexes each key/value row into a map, so callers fetch the text by key through
 * ResourceBundle for the zh_CN locale. Every value here is a String, so getString works for every
 * key.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ListResourceBundle;

public class AuxClassResourceBundle_zh_CN extends ListResourceBundle {
  
  /**
   * Returns the static array itself rather than a copy, and ListResourceBundle reads it only while
   * building its lookup table, so an entry changed after the first lookup would not be seen.
   */
  public Object[][] getContents() {
    return contents;
  }
  
  /**
   * Each row is {key, value}, and a null key or value makes the first lookup throw
   * NullPointerException. Texts with {0} and {1} take two distinct values in a fixed order.
   * MULTI_DLG_ADD_FAILED_MSG names auxiliary class {0} and then object {1}.
   * MULTI_DLG_DELETE_FAILED_MSG places object {1} before class {0} in its sentence, but the
   * numbering still means class first and object second, so a translation that reorders words
   * should keep the numbers.
   */
  private static final Object[][] contents =
  {
    new Object[] { "OK", "确定" },
    new Object[] { "CANCEL", "取消" },
    new Object[] { "HELP", "帮助(&H)" },

    new Object[] { "EXTEND_SNAPIN_TITLE", "扩展对象" },
    new Object[] { "EXTEND_SNAPIN_LABEL", "此对象的扩展名(&E)..." },
    new Object[] { "EXTEND_SNAPIN_NAME", "扩展对象" },
    new Object[] { "EXTEND_SNAPIN_DESC", "扩展对象" },
    new Object[] { "EXTEND_SNAPIN_MNEMONIC", "扩展对象(&E)" },
    new Object[] { "EXTEND_SNAPIN_TAB", "扩展名" },

    new Object[] { "MULTI_EXTEND_SNAPIN_TITLE", "扩展对象" },
    new Object[] { "MULTI_EXTEND_SNAPIN_LABEL", "多个对象的扩展名(&E)..." },
    new Object[] { "MULTI_EXTEND_SNAPIN_NAME", "扩展对象" },
    new Object[] { "MULTI_EXTEND_SNAPIN_DESC", "扩展对象" },
    new Object[] { "MULTI_EXTEND_SNAPIN_MNEMONIC", "扩展对象(&E)" },
    new Object[] { "MULTI_EXTENSIONS_LIST_LABEL", "常用辅助类扩展名(&C)：" },
    new Object[] { "MULTI_DLG_LABEL", "多个对象的扩展名" },

    new Object[] { "DYNAMIC_SNAPIN_NAME", "辅助类动态咬接模块" },
    new Object[] { "DYNAMIC_SNAPIN_DESC", "用于创建动态“辅助类”页" },

    new Object[] { "EXTEND_SNAPIN_RIGHTS", "扩展对象失败。必须具有对象写权限，才能扩展对象。" },
    new Object[] { "MULTI_EXTEND_SNAPIN_RIGHTS", "扩展对象失败。必须具有对象写权限，才能扩展对象。" },

    new Object[] { "ADD_EXTENSION", "添加扩展名(&A)..." },
    new Object[] { "DELETE_EXTENSION", "去除扩展名(&R)..." },
    new Object[] { "MODIFY_EXTENSION", "修改扩展名(&M)..." },
    new Object[] { "VIEW_EXTENSION", "查看扩展名(&V)..." },
    new Object[] { "CURRENT_EXTENSIONS_LIST_LABEL", "当前辅助类扩展名(&C)：" },
    new Object[] { "NEW_EXTENSIONS_LIST_LABEL", "可用辅助类扩展名(&V)：" },
    new Object[] { "SNAPIN_DLG_LABEL", "此对象的扩展名" },

    new Object[] { "CURRENT_DLG_LABEL", "此对象的扩展名" },
    new Object[] { "CURRENT_DLG_GENERIC_MSG_LABEL", "一般编辑" },
    new Object[] { "CURRENT_DLG_GENERIC_MSG", "由于没有用于此辅助类的自定义属性页，因此使用一般编辑器将值添加到必备属性。" },
    new Object[] { "CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "没有用于辅助类的自定义属性页" },
    new Object[] { "CURRENT_DLG_NO_SNAPIN_MSG", "没有用于此辅助类的自定义属性页。使用对象的“其它”属性页编辑类属性。" },
    new Object[] { "CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "去除辅助类" },
    new Object[] { "CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "是否确实要去除此辅助类扩展名？" },

    new Object[] { "NEW_DLG_LABEL", "添加扩展名" },
    new Object[] { "CLOSE", "关闭" },

    new Object[] { "MULTI_DLG_ADD_FAILED_MSG_LABEL", "添加对象 {0} 失败" },
    new Object[] { "MULTI_DLG_ADD_FAILED_MSG", "无法将辅助类 {0} 添加到对象 {1}" },
    new Object[] { "MULTI_DLG_DELETE_FAILED_MSG_LABEL", "去除对象失败" },
    new Object[] { "MULTI_DLG_DELETE_FAILED_MSG", "无法从对象 {1} 去除辅助类 {0}" },

    new Object[] { "MULTI_DLG_NO_OBJECTS_MSG_LABEL", "无法添加" },
    new Object[] { "MULTI_DLG_NO_OBJECTS_MSG", "用于所有选定对象的辅助类 {0} 已经存在" },
    new Object[] { "DELETE_AUX_CLASS_VETOED", "去除辅助类操作被另一个进程否决" },

    new Object[] { "MULTI_EXTEND_NO_RIGHTS_LABEL", "无权限" },
    new Object[] { "MULTI_EXTEND_NO_RIGHTS_MSG", "没有扩展对象 {0} 的权限" }

  };
}
