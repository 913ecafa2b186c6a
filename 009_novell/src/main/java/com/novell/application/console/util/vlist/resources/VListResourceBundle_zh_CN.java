/*
 * Provides the zh_CN locale table for the list component: one plain 12-point Dialog font, three
 * Unicode-escaped text strings, and nine Integer entries whose keys name status bar fields, each
 * found by its key.
 */
package com.novell.application.console.util.vlist.resources;

import java.util.ListResourceBundle;

public final class VListResourceBundle_zh_CN extends ListResourceBundle
{
   /**
    * Values are stored as Object, so callers must cast each Font or Integer they get from
    * getObject; ListResourceBundle throws NullPointerException if any key or value here is null.
    */
   private static final Object[][] contents = {
      {"VListEntryTextFontKey",                   /*Font*/new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)},
      {"VListItemKnownCountDescription",          /*String*/" \u9879\u76ee"},
      {"VListTypeDownToolTip",                    /*String*/"\u5bfb\u627e"},
      {"VListCountToolTip",                       /*String*/"\u627e\u5230\u7684\u9879\u6570"},
      {"VListFilteredToolTip",                    /*String*/"\u8fc7\u6ee4\u7684\u6307\u793a\u7b26"},
      {"VListStatusBarScrollBarX",                /*Integer*/new Integer(0)},
      {"VListStatusBarScrollBarWidth",            /*Integer*/new Integer(5)},
      {"VListStatusBarCountX",                    /*Integer*/new Integer(5)},
      {"VListStatusBarCountWidth",                /*Integer*/new Integer(2)},
      {"VListStatusBarFilteredX",                 /*Integer*/new Integer(7)},
      {"VListStatusBarFilteredWidth",             /*Integer*/new Integer(1)},
      {"VListStatusBarTypeDownX",                 /*Integer*/new Integer(5)},
      {"VListStatusBarTypeDownWidth",             /*Integer*/new Integer(3)},
      {"VListStatusBarTypeDownInitialColumns",    /*Integer*/new Integer(10)},
   };

   /**
    * Returns the shared static array itself, not a copy.
    */
   public Object[][] getContents()
   {
      return contents;
   }
}
