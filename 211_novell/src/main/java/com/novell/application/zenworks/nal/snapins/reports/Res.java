/*
 * Loads one resource bundle when the class is first initialized and looks up strings or other
 * objects in it by key. A key the bundle lacks becomes an AdminError carrying code 1 and the
 * bundle's name. The public string constants are the keys meant for those lookups, grouped by the
 * dialog area that uses them. Because the bundle is loaded in a static initializer, a missing
 * bundle makes the class fail to initialize instead of failing a later lookup.
 */
package com.novell.application.zenworks.nal.snapins.reports;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;



/**
 * Contains the environmental information for this package.
 */
class Res
{

   public static final String PACKAGE_NAME                  
      = new String( "com.novell.application.zenworks.nal.snapins.reports" );

   /**
    * Base name of the bundle, used both to load it and as the message of every AdminError thrown
    * below.
    */
   public static final String RESOURCE_BUNDLE_NAME       
      = new String( PACKAGE_NAME + ".DatabasePolicyResourceBundle" );

   /**
    * Loaded once and shared by both getters, so every lookup sees the same locale chosen at load
    * time.
    */
   static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

   /**
    * Error code given to AdminError for any missing key.
    */
   private static final int MISSING_RESOURCE = 1;


   /**
    * The error names the bundle, not the key, so the failing key is not in the thrown AdminError.
    */
   static String getString(String key)
   {
      try {
         return res.getString(key);
      } catch(MissingResourceException e) {
         throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
      }
   }

   /**
    * For resources that are not strings; the caller casts the returned object to the type it
    * expects.
    */
   static Object getObject(String key)
   {
      try {
         return res.getObject(key);
      } catch(MissingResourceException e) {
         throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
      }
   }
   
	/* Miscellaneous  strings ***************************************************/
	public final static String ADD = "ADD";
	public final static String REMOVE = "REMOVE";
	public final static String DELETE = "DELETE";
        
	/* Dialog Title strings *****************************************************/
	public final static String ERROR       = "ERROR";
	public final static String WARNING     = "WARNING";
	public final static String INFORMATION = "INFORMATION";

	/* Button Label strings *****************************************************/
	public final static String CANCEL = "CANCEL";
	public final static String CLOSE  = "CLOSE";
	public final static String HELP   = "HELP";
	public final static String OK     = "OK";

	/* Database Policy Page strings *********************************************/
	public final static String DB_POLICY             = "DB_POLICY";
	/**
	 * Keys for the database policy page.
	 */
	public final static String DB_POLICY_PAGE_TAB    = "DB_POLICY_PAGE_TAB";
	public final static String DB_POLICY_PAGE_MENU   = "DB_POLICY_PAGE_MENU";
	public final static String DB_POLICY_PAGE_NAME   = "DB_POLICY_PAGE_NAME";
	public final static String DB_POLICY_PAGE_DESCRIPTION = "DB_POLICY_PAGE_DESCRIPTION";

	/* Distinguished Name strings ***********************************************/
	public final static String DN_LABEL    = "DN_LABEL";

	/* Font strings *************************************************************/
	public final static String DIALOG_FONT = "DIALOG_FONT";

}
