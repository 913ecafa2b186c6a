/*
 * Maps help-system keys to an image path and localized messages through ListResourceBundle, with
 * getContents exposing the static table. Keys are literal strings with no constants, so a misspelt
 * key makes getString throw MissingResourceException. Both _MSG values are MessageFormat patterns
 * taking arguments, {0} alone or {0} and {1}, which callers must fill in.
 */
package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

public final class HelpResourceBundle_ru extends ListResourceBundle
{
  /** This function returns the list of  name/value pairs  */
  public Object[][] getContents()
  {
    // Returns the static table itself, which ListResourceBundle turns into its key lookup on first
    // use.
    return contents;
  }

  /** List of  name/value pairs  */
  static final private Object[][] contents =
  {
    {
      "IMAGE_LOCATION",
      "/com/novell/application/console/shell/help/images/"
    },
    {
      "HELP_SET_NOT_FOUND_TITLE",
      "\u041d\u0430\u0431\u043e\u0440 \u0444\u0430\u0439\u043b\u043e\u0432 \u0441\u043f\u0440\u0430\u0432\u043a\u0438 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d"
    },
    {
      "HELP_ID_NOT_FOUND_TITLE",
      "\u0418\u0414 c\u043f\u0440\u0430\u0432\u043a\u0438 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d"
    },
    {
      "HELP_SET_NOT_FOUND_MSG",
      "\u041d\u0430\u0431\u043e\u0440 \u0444\u0430\u0439\u043b\u043e\u0432 \u0441\u043f\u0440\u0430\u0432\u043a\u0438: {0} \u043d\u0435 "
      + "\u043d\u0430\u0439\u0434\u0435\u043d \u0432 \u043f\u0443\u0442\u0438 \u043a\u043b\u0430\u0441\u0441\u0430"
    },
    {
      "HELP_ID_NOT_FOUND_MSG",
      "\u0418\u0414 \u0421\u043f\u0440\u0430\u0432\u043a\u0438: {0} \u043d\u0435 \u043d\u0430\u0439"
      + "\u0434\u0435\u043d \u0432 \u043d\u0430\u0431\u043e\u0440\u0435 \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043e\u043a \u0421\u043f\u0440\u0430\u0432"
      + "\u043a\u0438: {1}"
    }
  };
}
