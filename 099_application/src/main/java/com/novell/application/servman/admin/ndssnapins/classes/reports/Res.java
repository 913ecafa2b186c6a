/*
 * Wraps a single ResourceBundle for the reports package and turns lookup failures into AdminError.
 * The bundle is loaded once, when the class initializes, using PACKAGE_NAME plus
 * ".ReportsResourceBundle". The public constants give the key names as compile-time strings,
 * although the report classes pass the same keys as literals. Each accessor asks the bundle for a
 * key and returns the value; if the key is absent, it throws AdminError with code MISSING_RESOURCE
 * and the bundle name, but without the key.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Dimension;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
   private static final String PACKAGE_NAME = new String(
         "com.novell.application.servman.admin.ndssnapins.classes.reports");

   /**
    * Must equal the fully qualified name of ReportsResourceBundle. getBundle tries locale-specific
    * variants of this base name for the default locale before falling back to the base class.
    */
   private static final String RESOURCE_BUNDLE_NAME =
      new String(PACKAGE_NAME.concat(".ReportsResourceBundle"));

   /**
    * Loaded during static initialization. If the bundle cannot be found, getBundle throws
    * MissingResourceException there, which surfaces as ExceptionInInitializerError on the first
    * use of Res, not as AdminError.
    */
   private static final ResourceBundle res = 
      ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

   /**
    * The error code every accessor passes to AdminError, whichever key was missing.
    */
   private static final int MISSING_RESOURCE = 1;

   /**
    * Each constant's value equals its own name and the matching key in ReportsResourceBundle.
    */
   public static final String ALL                           = "ALL";
   public static final String SCHEDULED_DOWN          	    = "SCHEDULED_DOWN";
   public static final String SNMP_TRAP_TARGETS  			= "SNMP_TRAP_TARGETS";
   public static final String COMMUNITY_STRINGS  			= "COMMUNITY_STRINGS";
   public static final String SET_PARAMETERS          	    = "SET_PARAMETERS";
   public static final String SCRIPT                        = "SCRIPT";
   public static final String TEXT_FILE                     = "TEXT_FILE";
   public static final String SCHEDULED_RUN           	    = "SCHEDULED_RUN";
   public static final String DATABASE_LOCATION       	    = "DATABASE_LOCATION";
   public static final String POLICY_TYPE             	    = "POLICY_TYPE";
   public static final String SELECT_DATE             	    = "SELECT_DATE";
   public static final String FROM							= "FROM";
   public static final String TO							= "TO";
   public static final String FAILED						= "FAILED";
   public static final String UNENFORCEABLE					= "UNENFORCEABLE";
   public static final String PARTIAL_ENFORCEMENT			= "PARTIAL_ENFORCEMENT";
   public static final String FAILURE_TYPE					= "FAILURE_TYPE";
   public static final String CHANGE					    = "CHANGE";
   public static final String NO_CHANGE					    = "NO_CHANGE";
   public static final String SERVER					    = "SERVER";
   public static final String SUCCESS_TYPE					= "SUCCESS_TYPE";
   public static final String PACKAGE					    = "PACKAGE";
   public static final String SERVER_POLICY_REPORTS         = "SERVER_POLICY_REPORTS";
   public static final String NO_SELECTABLE_CRITERIA        = "NO_SELECTABLE_CRITERIA";
   public static final String DISCOVERED_POLICY_REPORT      = "DISCOVERED_POLICY_REPORT";
   public static final String DISCOVERED_POLICY_REPORT_DESC = "DISCOVERED_POLICY_REPORT_DESC";
   public static final String DOWN_POLICY_REPORT            = "DOWN_POLICY_REPORT";
   public static final String DOWN_POLICY_REPORT_DESC       = "DOWN_POLICY_REPORT_DESC";
   public static final String FAILED_POLICY_REPORT          = "FAILED_POLICY_REPORT";
   public static final String FAILED_POLICY_REPORT_DESC     = "FAILED_POLICY_REPORT_DESC";
   public static final String SUCCESSFUL_POLICY_REPORT      = "SUCCESSFUL_POLICY_REPORT";
   public static final String SUCCESSFUL_POLICY_REPORT_DESC = "SUCCESSFUL_POLICY_REPORT_DESC";
   public static final String UNENFORCABLE_POLICY_REPORT    = "UNENFORCABLE_POLICY_REPORT";
   public static final String UNENFORCABLE_POLICY_REPORT_DESC    = "UNENFORCABLE_POLICY_REPORT_DESC";
   public static final String PACKAGES_REPORT            = "PACKAGES_REPORT";
   public static final String PACKAGES_REPORT_DESC       = "PACKAGES_REPORT_DESC";
   public static final String NO_DATA                       = "NO_DATA";
   public static final String SNMP_TRAP_TARGETS_LOCATION    = "SNMP_TRAP_TARGETS_LOCATION";
   public static final String ZFS_POLICY                    = "ZFS_POLICY";
   /**
    * ReportsResourceBundle's table has no LAST_STRING entry, so getString(LAST_STRING) throws
    * AdminError.
    */
   public static final String LAST_STRING  			        = "LAST_STRING";

   /**
    * Returns the bundle's text for key. The "" start value is never returned on failure, because
    * the catch block always throws. A value that is not a String raises ClassCastException from
    * ResourceBundle.getString, which this catch does not handle.
    */
   static String getString(String key)
   {
      String textResource  = "";
      
      try
      {
         textResource = res.getString(key);
      } 
      catch (MissingResourceException ex)
      {
         throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
      }
      
      return(textResource);
   }

   /**
    * Same lookup as getString, but it returns the raw value without any type check.
    */
   static Object getObject(String key)
   {
      Object resourceObject  = null;
      
      try
      {
         resourceObject = res.getObject(key);
      } 
      catch (MissingResourceException ex)
      {
         throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
      }
      
      return(resourceObject);
   }

   /**
    * The cast to Dimension throws ClassCastException for any other value type, and only
    * MissingResourceException is converted to AdminError.
    */
   static Dimension getSize(String key)
   {
      Dimension resourceObject  = null;
      
      try
      {
         resourceObject = (Dimension) res.getObject(key);
      } 
      catch (MissingResourceException ex)
      {
         throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
      }
      
      return(resourceObject);
   }
}
