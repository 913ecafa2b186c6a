/*
 * Supplies the localized text for an about dialog as a ListResourceBundle. The public constants
 * name the keys, the private contents table pairs each key with its text, and getContents hands
 * that table to ListResourceBundle, which builds its key lookup from it. Because the class name
 * ends in _ru, ResourceBundle.getBundle picks it for the ru locale. Keys missing here fall back to
 * parent bundles.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

/**
 * Declared final, so the table cannot be changed by subclassing.
 */
public final class AboutResourceBundle_ru extends ListResourceBundle
{
  /** Returns the list of  name/value pairs  */
  public Object[][] getContents()
  {
    // Returns the shared static array itself; ListResourceBundle reads it on first lookup, and a
    // null key or value there would raise a NullPointerException.
    return contents;
  }

  /**
   * Each constant's value equals its own name, so looking up the constant or the literal string
   * finds the same entry.
   */
  static final public String ABOUT = "ABOUT";
  static final public String ABOUT_TITLE = "ABOUT_TITLE";
  static final public String ABOUT_SNAPINS = "ABOUT_SNAPINS";
  static final public String ABOUT_SNAPINS_TITLE = "ABOUT_SNAPINS_TITLE";
  static final public String ABOUT_SNAPIN_TITLE = "ABOUT_SNAPIN_TITLE";
  static final public String COPYRIGHT_TEXT1 = "COPYRIGHT_TEXT1";
  static final public String COPYRIGHT_TEXT2 = "COPYRIGHT_TEXT2";
  /**
   * The value for this key starts with three spaces, and getString returns them as part of the
   * label.
   */
  static final public String OK_BTTN = "OK_BTTN";
  /**
   * This key and the next map to text identical to their own labels, so the same values appear in
   * every locale.
   */
  static final public String JDK_VER_TEXT = "JDK_VER_TEXT";
  static final public String JVM_VER_TEXT = "JVM_VER_TEXT";
  static final public String PATENT_TEXT = "PATENT_TEXT";
  static final public String REGISTERED_SNAPINS = "REGISTERED_SNAPINS";
  static final public String RELEASE_VER_TEXT = "RELEASE_VER_TEXT";
  /**
   * Its value begins with a space that getString keeps, so callers that join it to other text need
   * not add one.
   */
  static final public String REQUIRED_C1_VER_TEXT = "REQUIRED_C1_VER_TEXT";

  /** List of  name/value pairs  */
  static final private Object[][] contents =
  {
    {
      ABOUT,
      "\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f \u043e ConsoleOne"
    },
    {
      ABOUT_TITLE,
      "\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f \u043e ConsoleOne"
    },
    {
      ABOUT_SNAPINS,
      "\u041e \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c\u044b\u0445 \u043c\u043e\u0434\u0443\u043b\u044f\u0445..."
    },
    {
      ABOUT_SNAPINS_TITLE,
      "\u041e \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c\u044b\u0445 \u043c\u043e\u0434\u0443\u043b\u044f\u0445 ConsoleOne"
    },
    {
      ABOUT_SNAPIN_TITLE,
      "\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u0430\u044f \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f \u043e \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c\u044b\u0445 \u043c\u043e\u0434\u0443\u043b\u044f\u0445 ConsoleOne"
    },
    {
      COPYRIGHT_TEXT1,
      "Copyright (c) 1997-2000 Sample Vendor Corp."
    },
    {
      COPYRIGHT_TEXT2,
      "\u0412\u0441\u0435 \u043f\u0440\u0430\u0432\u0430 \u0437\u0430\u0449\u0438\u0449\u0435\u043d\u044b."
    },
    {
      PATENT_TEXT,
      "\u041f\u0430\u0442\u0435\u043d\u0442\u044b \u0421\u0428\u0410 5983234, 6002398; \u043f\u0430\u0442\u0435\u043d\u0442\u044b \u0437\u0430\u044f\u0432\u043b\u0435\u043d\u044b."
    },
    {
      REGISTERED_SNAPINS,
      "\u0417\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c\u044b\u0435 \u043c\u043e\u0434\u0443\u043b\u0438 ConsoleOne:"
    },
    {
      RELEASE_VER_TEXT,
      "\u0412\u0435\u0440\u0441\u0438\u044f"
    },
    {
      JDK_VER_TEXT,
      "JDK"
    },
    {
      JVM_VER_TEXT,
      "JVM"
    },
    {
      REQUIRED_C1_VER_TEXT,
      " \u0434\u043b\u044f ConsoleOne"
    },
    {
      OK_BTTN,
      "   OK"
    }

  };
}
