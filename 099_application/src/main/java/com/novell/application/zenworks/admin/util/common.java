/*
 * Looks up values in a package resource bundle that is loaded once when the class initializes, and
 * turns a missing key into an AdminError with code 1 and this class's name. The public constants
 * are the key names that callers pass to getString or getObject.
 */
package com.novell.application.zenworks.admin.util;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class common
{
  /**
   * Source name reported in every AdminError thrown here.
   */
  private static final String NAME = new String(common.class.getName());

  // reference to this package resource file
  private static final ResourceBundle res =
    ResourceBundle.getBundle("com.novell.application.zenworks.admin.util.CommonResourceBundle");

  // critical error codes
  private static final int MISSING_RESOURCE = 1;

  /**
   * Each key's value equals its own name, so every constant must match an entry in the bundle.
   */
  public static final String DETAILS = "DETAILS";
  public static final String ADD = "ADD";
  public static final String REMOVE = "REMOVE";
  public static final String REMOVEALL = "REMOVEALL";
  public static final String DELETE = "DELETE";
  public static final String ERROR = "ERROR";
  public static final String WARNING = "WARNING";
  public static final String INFORMATION = "INFORMATION";
  public static final String CANCEL = "CANCEL";
  public static final String CLOSE = "CLOSE";
  public static final String HELP = "HELP";
  public static final String OK = "OK";
  public static final String OPERATION_VETOED = "OPERATION_VETOED";
  public static final String RELATIONS_NOT_CORRECT = "RELATIONS_NOT_CORRECT";
  public static final String REMOVE_ITEMS = "REMOVE_ITEMS";
  public static final String CONFIRM_DELETE = "CONFIRM_DELETE";
  public static final String LEVEL_OFF = "LEVEL_OFF";
  public static final String LEVEL_ERROR = "LEVEL_ERROR";
  public static final String LEVEL_WARNING = "LEVEL_WARNING";
  public static final String LEVEL_INFORMATION = "LEVEL_INFORMATION";
  public static final String LEVEL_TRACE_CUSTOMER = "LEVEL_TRACE_CUSTOMER";
  public static final String LEVEL_TRACE_DEVELOPER = "LEVEL_TRACE_DEVELOPER";
  public static final String DIALOG_FONT = "DIALOG_FONT";

  static String getString(String key)
  {
    try
    {
      return res.getString(key);
    }
    catch(MissingResourceException mre)
    {
      // Callers receive an AdminError in place of the library exception, carrying only the code
      // and source name, not the missing key.
      throw new AdminError(MISSING_RESOURCE, NAME);
    }
  }

  static Object getObject(String key)
  {
    try
    {
      // The lookup and error handling are the same as in getString, but a value of any type is
      // returned uncast.
      return res.getObject(key);
    }
    catch(MissingResourceException mre)
    {
      throw new AdminError(MISSING_RESOURCE, NAME);
    }
  }
}
