/*
 * Supplies Traditional Chinese (zh_TW) values for the VList keys through ListResourceBundle, which
 * reads the pairs from getContents and returns each value by its key as an Object, so callers must
 * cast the Font and Integer entries.
 */
package com.novell.application.console.util.vlist.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

public final class VListResourceBundle_zh_TW extends ListResourceBundle {
  /**
   * The spans chain by arithmetic: ScrollBar 0+5 ends at Count's X of 5, and Count 5+2 ends at
   * Filtered's X of 7.
   */
  private static final Object[][] contents =
  {
    {"VListEntryTextFontKey", new Font("Dialog",Font.PLAIN,12)},
    {"VListItemKnownCountDescription"," 項目"},
    {"VListTypeDownToolTip","查看"},
    {"VListCountToolTip","找到的項目數目"},
    {"VListFilteredToolTip","過濾的指示器"},
    {"VListStatusBarScrollBarX",new Integer(0)},
    {"VListStatusBarScrollBarWidth",new Integer(5)},
    {"VListStatusBarCountX",new Integer(5)},
    {"VListStatusBarCountWidth",new Integer(2)},
    {"VListStatusBarFilteredX",new Integer(7)},
    {"VListStatusBarFilteredWidth",new Integer(1)},
    {"VListStatusBarTypeDownX",new Integer(5)},
    {"VListStatusBarTypeDownWidth",new Integer(3)},
    {"VListStatusBarTypeDownInitialColumns",new Integer(10)}
  };
   
  public Object[][] getContents() {
    return contents;
  }
}
