/*
 * Supplies the text of an about dialog for the Spanish locale as a ListResourceBundle. Public
 * String constants name the keys, and a static table pairs each key with its display text. Callers
 * can pass the constants to getString instead of literal keys, and the base class reads the table
 * through getContents on the first lookup.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

/**
 * This is the java resource bundle for AboutDialog in Spanish
 */
public final class AboutResourceBundle_es extends ListResourceBundle {
 
    /**
     * Each constant's value equals its own name, so a constant and the matching literal string
     * work the same as lookup keys; changing a value here without changing the literal used
     * elsewhere would break that lookup.
     */
    public static final String  ABOUT         = "ABOUT";
    public static final String  ABOUT_TITLE   = "ABOUT_TITLE";
    public static final String  ABOUT_SNAPINS = "ABOUT_SNAPINS";
    public static final String  ABOUT_SNAPINS_TITLE    = "ABOUT_SNAPINS_TITLE";
    public static final String  ABOUT_SNAPIN_TITLE     = "ABOUT_SNAPIN_TITLE";
    public static final String  COPYRIGHT_TEXT1        = "COPYRIGHT_TEXT1";
    public static final String  COPYRIGHT_TEXT2        = "COPYRIGHT_TEXT2";
    public static final String  OK_BTTN                = "OK_BTTN";
    public static final String  JDK_VER_TEXT           = "JDK_VER_TEXT";
    public static final String  JVM_VER_TEXT           = "JVM_VER_TEXT";
    public static final String  PATENT_TEXT            = "PATENT_TEXT";
    public static final String  REGISTERED_SNAPINS     = "REGISTERED_SNAPINS";
    public static final String  RELEASE_VER_TEXT       = "RELEASE_VER_TEXT";
    public static final String  REQUIRED_C1_VER_TEXT   = "REQUIRED_C1_VER_TEXT";

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Every constant above has exactly one row here, fourteen in all; the row order differs from
     * the constant order, which does not matter because the base class looks rows up by key. The
     * leading and trailing spaces in the version labels and the padded OK label are part of the
     * values, so code that joins them with other text gets its spacing from here.
     */
    private static final Object[][] contents = {
        {ABOUT,                 "About ConsoleOne..."},
        {ABOUT_TITLE,           "About ConsoleOne"},
        {ABOUT_SNAPINS,         "About Snapins..."},
        {ABOUT_SNAPINS_TITLE,   "About ConsoleOne Snapins"},
        {ABOUT_SNAPIN_TITLE,    "ConsoleOne Snapin Details"},
        {COPYRIGHT_TEXT1,       "Copyright (c) 1997-2000 Examplesoft, Inc."},
        {COPYRIGHT_TEXT2,       "All rights reserved."},
        {PATENT_TEXT,           "US Patents 5,983,234; 6,002,398; Patent(s) pending."},
        {REGISTERED_SNAPINS,    "Registered ConsoleOne Snapins:"},
        {RELEASE_VER_TEXT,      "Version "},
        {JDK_VER_TEXT,          "JDK "},
        {JVM_VER_TEXT,          "JVM "},
        {REQUIRED_C1_VER_TEXT,  " for ConsoleOne "},
        {OK_BTTN,               "   OK   "},
    };
};
