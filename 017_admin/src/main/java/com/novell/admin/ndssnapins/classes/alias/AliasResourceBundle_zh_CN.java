/*
 * Supplies the Simplified Chinese texts for the alias-creation snap-in and its dialog as key/value
 * pairs, which ResourceBundle lookups read for the zh_CN locale.
 */
package com.novell.admin.ndssnapins.classes.alias;

import java.util.ListResourceBundle;

public class AliasResourceBundle_zh_CN extends ListResourceBundle {
   public Object[][] getContents()
   {
    return contents;
  }
  /**
   * Keys mirror those of the base bundle, and a key missing here falls back to any parent bundle
   * in the lookup chain.
   */
  private static final Object[][] contents =
                           { 
                              {"SNAPIN_NAME", "创建别名"},
                              {"SNAPIN_DESC", "创建别名"},

                              // Create alias dialog
                              {"ERROR", "错误"},
                              {"INVALID_OBJECT", "指定对象不是一个有效的对象。"},
                              {"ALIAS", "对象(&O)："}
                         };
}
