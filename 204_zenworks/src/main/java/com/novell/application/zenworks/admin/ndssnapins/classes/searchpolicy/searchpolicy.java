/*
 * Loads the search policy snap-in's resource bundle once, when the class is first initialized, and
 * turns failed key lookups into AdminError with code 1. getString and getObject share that static
 * bundle and the same error path. The string constants that follow hold key names whose text
 * equals the constant's own name. If the bundle itself can't be found, getBundle throws during
 * static initialization, so the first use of the class fails with ExceptionInInitializerError and
 * later uses fail with NoClassDefFoundError.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.searchpolicy;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Package-private, so only code in this package can reach getString, getObject and the bundle.
 */
class searchpolicy
{
   /**
    * Built with new String, so NAME is a separate object whose text matches the package name;
    * comparing it with == against the same literal gives false, while equals gives true.
    */
   public static final String NAME = new String(
      "com.novell.application.zenworks.admin.ndssnapins.classes.searchpolicy");
   /**
    * getBundle resolves against the default locale at class initialization; being static final,
    * the bundle is loaded once and shared by every call below.
    */
   static final ResourceBundle res = ResourceBundle.getBundle(
      "com.novell.application.zenworks.admin.ndssnapins.classes.searchpolicy.SearchPolicyResourceBundle");

   /**
    * Error code passed to every AdminError thrown by the two lookup methods.
    */
   private static final int MISSING_RESOURCE = 1;

   /**
    * Returns res.getString(key). A missing key becomes an AdminError carrying only code 1 and this
    * class's qualified name, so the failing key is not part of the error. A value stored under the
    * key that is not a String raises ClassCastException, and a null key raises
    * NullPointerException; neither is caught here, so both reach the caller unchanged.
    */
   static String getString(String key)
   {
      try
      {
         return res.getString(key);
      }
      catch (MissingResourceException ex)
      {
         throw new AdminError(MISSING_RESOURCE,
            "com.novell.application.zenworks.admin.ndssnapins.classes.searchpolicy.searchpolicy");
      }
   }

   /**
    * Same lookup and error mapping as getString, but it returns the stored object as is, with no
    * cast to String; the caller must cast it to the type it expects.
    */
   static Object getObject(String objKey)
   {
      try
      {
         return res.getObject(objKey);
      }
      catch (MissingResourceException ex)
      {
         throw new AdminError(MISSING_RESOURCE,
            "com.novell.application.zenworks.admin.ndssnapins.classes.searchpolicy.searchpolicy");
      }
   }

   /**
    * Each constant's value is the same text as its name, for example ADD is "ADD", so
    * getString(ADD) looks up the key "ADD"; renaming a constant does not change the key, but
    * editing its value does.
    */
   public static final String ADD = "ADD";
   public static final String REMOVE = "REMOVE";
   public static final String DELETE = "DELETE";
   public static final String ERROR = "ERROR";
   public static final String WARNING = "WARNING";
   public static final String INFORMATION = "INFORMATION";
   public static final String CANCEL = "CANCEL";
   public static final String CLOSE = "CLOSE";
   public static final String HELP = "HELP";
   public static final String OK = "OK";
   public static final String SEARCH_ORDER = "SEARCH_ORDER";
   public static final String SEARCH_ORDER_PAGE_TAB = "SEARCH_ORDER_PAGE_TAB";
   public static final String SEARCH_ORDER_PAGE_MENU = "SEARCH_ORDER_PAGE_MENU";
   public static final String SEARCH_ORDER_PAGE_NAME = "SEARCH_ORDER_PAGE_NAME";
   public static final String SEARCH_ORDER_PAGE_DESCRIPTION = "SEARCH_ORDER_PAGE_DESCRIPTION";
   public static final String POLICY_SEARCH_ORDER = "POLICY_SEARCH_ORDER";
   public static final String OBJECT = "OBJECT";
   public static final String GROUP = "GROUP";
   public static final String CONTAINER = "CONTAINER";
   public static final String SEARCH_FIELD_LABEL = "SEARCH_FIELD_LABEL";
   public static final String ADD_SEARCH_FIELD_TITLE = "ADD_SEARCH_FIELD_TITLE";
   public static final String SEARCH_LEVEL_PAGE_TAB = "SEARCH_LEVEL_PAGE_TAB";
   public static final String SEARCH_LEVEL_PAGE_MENU = "SEARCH_LEVEL_PAGE_MENU";
   public static final String SEARCH_LEVEL_PAGE_NAME = "SEARCH_LEVEL_PAGE_NAME";
   public static final String SEARCH_LEVEL_PAGE_DESCRIPTION = "SEARCH_LEVEL_PAGE_DESCRIPTION";
   public static final String ROOT = "ROOT";
   public static final String OBJECTCONTAINER = "OBJECTCONTAINER";
   public static final String PARTITION = "PARTITION";
   public static final String SELECTEDCONTAINER = "SELECTEDCONTAINER";
   public static final String SEARCH_UP_TO_LABEL = "SEARCH_UP_TO_LABEL";
   public static final String SELECTED_CONTAINER_LABEL = "SELECTED_CONTAINER_LABEL";
   public static final String SEARCH_LEVEL_LABEL = "SEARCH_LEVEL_LABEL";
   public static final String SEARCH_LEVEL_DESCRIPTION_LABEL = "SEARCH_LEVEL_DESCRIPTION_LABEL";
   public static final String REFRESH_SECONDS_PAGE_TAB = "REFRESH_SECONDS_PAGE_TAB";
   public static final String REFRESH_SECONDS_PAGE_MENU = "REFRESH_SECONDS_PAGE_MENU";
   public static final String REFRESH_SECONDS_PAGE_NAME = "REFRESH_SECONDS_PAGE_NAME";
   public static final String REFRESH_SECONDS_PAGE_DESCRIPTION = "REFRESH_SECONDS_PAGE_DESCRIPTION";
   public static final String REFRESH_CHECKBOX_LABEL = "REFRESH_CHECKBOX_LABEL";
   public static final String STRING_DAYS = "STRING_DAYS";
   public static final String STRING_HOURS = "STRING_HOURS";
   public static final String STRING_MINUTES = "STRING_MINUTES";
   public static final String STRING_SECONDS = "STRING_SECONDS";
   public static final String DESCRIPTION = "DESCRIPTION";
   public static final String REFRESH_DES_LABEL = "REFRESH_DES_LABEL";
   public static final String DATA_ON_PAGE_MAY_NOT_BE_VALID = "DATA_ON_PAGE_MAY_NOT_BE_VALID";
   public static final String INVALID_ENTRY_ERROR = "INVALID_ENTRY_ERROR";
   public static final String CAN_ONLY_ADD_SELF = "CAN_ONLY_ADD_SELF";
   public static final String SELF_EXISTS = "SELF_EXISTS";
   public static final String ADD_FAILED = "ADD_FAILED";
   public static final String SOME_NOT_ADDED = "SOME_NOT_ADDED";
   public static final String DATA_NOT_SAVED = "DATA_NOT_SAVED";
   public static final String CAN_ONLY_DELETE_SELF = "CAN_ONLY_DELETE_SELF";
   public static final String PROFILE_NOT_ADDED = "PROFILE_NOT_ADDED";
   public static final String INVALID_PROFILE = "INVALID_PROFILE";
   public static final String INVALID_DATE_OR_TIME = "INVALID_DATE_OR_TIME";
   public static final String OPERATION_VETOED = "OPERATION_VETOED";
   public static final String RELATIONS_NOT_CORRECT = "RELATIONS_NOT_CORRECT";
   public static final String DIALOG_FONT = "DIALOG_FONT";
}
