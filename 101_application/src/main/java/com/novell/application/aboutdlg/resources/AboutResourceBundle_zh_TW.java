/*
 * Supplies the Traditional Chinese (Taiwan) text for the about dialog and its snap-in listings
 * through the standard ListResourceBundle mechanism. ResourceBundle.getBundle selects this class
 * for the zh_TW locale. Callers then look strings up by the key constants declared here.
 * getContents hands the key/value table to the base class, which builds its lookup map from it.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

public final class AboutResourceBundle_zh_TW extends ListResourceBundle {

  public AboutResourceBundle_zh_TW()
  {
  }

  /**
   * Each constant's value equals its own name, so it can be passed directly to getString as the
   * lookup key in this table.
   */
  static public final String ABOUT = "ABOUT";
  static public final String ABOUT_TITLE = "ABOUT_TITLE";
  static public final String ABOUT_SNAPINS = "ABOUT_SNAPINS";
  static public final String ABOUT_SNAPINS_TITLE = "ABOUT_SNAPINS_TITLE";
  static public final String ABOUT_SNAPIN_TITLE = "ABOUT_SNAPIN_TITLE";
  static public final String BROWSER_ERROR_TITLE = "BROWSER_ERROR_TITLE";
  static public final String BROWSER_ERROR_MSG = "BROWSER_ERROR_MSG";
  static public final String COPYRIGHT_TEXT1 = "COPYRIGHT_TEXT1";
  static public final String COPYRIGHT_TEXT2 = "COPYRIGHT_TEXT2";
  static public final String OK_BTTN = "OK_BTTN";
  static public final String JDK_VER_TEXT = "JDK_VER_TEXT";
  static public final String JVM_VER_TEXT = "JVM_VER_TEXT";
  static public final String PATENT_TEXT = "PATENT_TEXT";
  static public final String REGISTERED_SNAPINS = "REGISTERED_SNAPINS";
  static public final String RELEASE_VER_TEXT = "RELEASE_VER_TEXT";
  static public final String REQUIRED_C1_VER_TEXT = "REQUIRED_C1_VER_TEXT";

  /**
   * Row order does not matter, since lookup is by key. The leading spaces in some values are
   * returned unchanged.
   */
  static private final Object[][] contents =
  {
    { "ABOUT", "關於 ConsoleOne..." },
    { "ABOUT_TITLE", "關於 ConsoleOne" },
    { "ABOUT_SNAPINS", "關於嵌入程式..." },
    { "ABOUT_SNAPINS_TITLE", "關於 ConsoleOne 嵌入程式" },
    { "ABOUT_SNAPIN_TITLE", "ConsoleOne 嵌入程式細節" },
    { "BROWSER_ERROR_TITLE", "瀏覽器/URL 錯誤" },
    { "BROWSER_ERROR_MSG", "無法顯示 URL..." },
    { "COPYRIGHT_TEXT1", "版權 (C) 1999-2000, Novell Inc." },
    { "COPYRIGHT_TEXT2", "版權所有。"},
    { "PATENT_TEXT", "美國專利 5,983,234；6,002,398；專利申請中。" },
    { "REGISTERED_SNAPINS", "註冊的 ConsoleOne 嵌入程式：" },
    { "RELEASE_VER_TEXT", "版本" },
    { "JDK_VER_TEXT", "JDK" },
    { "JVM_VER_TEXT", "JVM" },
    { "REQUIRED_C1_VER_TEXT", " for ConsoleOne" },
    { "OK_BTTN", "   確定" }
  };

  /**
   * Returns the shared static table itself rather than a copy, so it must not be modified.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
