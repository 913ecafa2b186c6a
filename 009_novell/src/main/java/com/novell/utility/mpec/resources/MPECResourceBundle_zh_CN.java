/*
 * Supplies eleven Unicode-escaped strings for the zh_CN locale, each retrieved through getString
 * by its key.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

public class MPECResourceBundle_zh_CN extends ListResourceBundle
{
   public Object[][] getContents()
   {
     return contents;
   }

   /**
    * This array is an instance field, so every bundle object builds its own; getContents can name
    * it above its declaration because it only runs after construction.
    */
   private final Object[][] contents = {
      {"PropertiesKey", "\u5c5e\u6027\uff1a"},
      {"UnsavedChangeTitle", "\u672a\u4fdd\u5b58\u7684\u66f4\u6539"},
      {"UnsavedChangeKey", "\u6709\u4e9b\u66f4\u6539\u672a\u4fdd\u5b58\uff0c\u662f\u5426\u53d6\u6d88\uff1f"},
      {"NoHelpTitle", "\u65e0\u5e2e\u52a9"},
      {"NoHelpMessage", "\u6b64\u5c5e\u6027\u9875\u6ca1\u6709\u5e2e\u52a9\u3002"},
      {"OptionsKey", "\u9009\u9879"},
      {"OKKey", "\u786e\u5b9a"},
      {"CloseKey", "\u5173\u95ed"},
      {"CancelKey", "\u53d6\u6d88"},
      {"ApplyKey", "\u5e94\u7528"},
      {"HelpKey", "\u5e2e\u52a9"},
    };
}
