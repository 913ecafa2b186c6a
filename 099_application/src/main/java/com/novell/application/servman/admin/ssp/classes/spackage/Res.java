/*
 * Looks up localized text and objects for the package snap-in from one resource bundle, which is
 * loaded when the class is first used. Callers pass one of the key constants. getString and
 * getObject return the bundle value as stored, and the two getFormattedString overloads put
 * arguments into the bundle text with MessageFormat. Every lookup turns a missing key into an
 * AdminError carrying MISSING_RESOURCE and the package name, so callers never get null back for an
 * absent key.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Package-private, so only classes in this package, such as the views, pages and wizards here, can
 * reach these lookups.
 */
final class Res {

	/**
	 * Serves two purposes: it is the prefix of the bundle name below, and it is the detail passed
	 * with every AdminError thrown by the lookups.
	 */
	public static final String PACKAGE_NAME = new String( "com.novell.application.servman.admin.ssp.classes.spackage" );
	
   // Constructed name of the resource bundle
	public static final String RESOURCE_BUNDLE_NAME = new String( PACKAGE_NAME + ".SPackageResourceBundle" );

   // Instantiate the resource bundle
	static final ResourceBundle res = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME );

   /**
    * Error code given to AdminError whenever a key is absent from the bundle.
    */
   private static final int MISSING_RESOURCE = 1;

   /**
    * Each key constant holds its own name as its value, so the bundle's entries must use exactly
    * these names.
    */
   public static final String PACKAGE_VIEW = "PACKAGE_VIEW";
   public static final String PACKAGE_VIEW_NAME = "PACKAGE_VIEW_NAME";
   public static final String PACKAGE_VIEW_DESC = "PACKAGE_VIEW_DESC";
   public static final String FILE_NEW_MENU_NAME = "FILE_NEW_MENU_NAME";
   public static final String FILE_NEW_MENU_DESC = "FILE_NEW_MENU_DESC";
   public static final String FILE_ACTIONS_MENU_NAME = "FILE_ACTIONS_MENU_NAME";
   public static final String FILE_ACTIONS_MENU_DESC = "FILE_ACTIONS_MENU_DESC";
   public static final String EDIT_MENU_NAME = "EDIT_MENU_NAME";
   public static final String EDIT_MENU_DESC = "EDIT_MENU_DESC";
   public static final String POPUP_MENU_NAME = "POPUP_MENU_NAME";
   public static final String POPUP_MENU_DESC = "POPUP_MENU_DESC";
   public static final String ALT_COMPONENT = "ALT_COMPONENT";
   public static final String ALT_COMPILE_PACKAGE = "ALT_COMPILE_PACKAGE";
   public static final String ALT_REMOVE_PACKAGE = "ALT_REMOVE_PACKAGE";
   public static final String REMOVE_PACKAGE = "REMOVE_PACKAGE";
   public static final String ALT_NEW_COMPONENT = "ALT_NEW_COMPONENT";
   public static final String NEW_COMPONENT = "NEW_COMPONENT";
   public static final String ALT_COMPILE = "ALT_COMPILE";
   public static final String COMPILE = "COMPILE";
   public static final String COMPONENT_NAME = "COMPONENT_NAME";
   public static final String INVALID_COMPONENT_NAME = "INVALID_COMPONENT_NAME";
   public static final String COMPILE_PROGRESS = "COMPILE_PROGRESS";
   public static final String COMPILE_ADD_FILES = "COMPILE_ADD_FILES";
   public static final String COMPILE_ADD_COMPONENT = "COMPILE_ADD_COMPONENT";
   public static final String COMPILE_TITLE = "COMPILE_TITLE";
   public static final String COMPILE_FILENAME = "COMPILE_FILENAME";
   public static final String COMPILE_STEPS = "COMPILE_STEPS";
   public static final String IDENTIFICATION = "IDENTIFICATION";
   public static final String IDENT_NAME = "IDENT_NAME";
   public static final String IDENT_DESC = "IDENT_DESC";
   public static final String DISABLE_ROLLBACK = "DISABLE_ROLLBACK";
   public static final String REQUIREMENTS = "REQUIREMENTS";
   public static final String REQ_NAME = "REQ_NAME";
   public static final String REQ_DESC = "REQ_DESC";
   public static final String VARIABLES = "VARIABLES";
   public static final String VARIABLES_NAME = "VARIABLES_NAME";
   public static final String VARIABLES_DESC = "VARIABLES_DESC";
   public static final String NAME = "NAME";
   public static final String VALUE = "VALUE";
   public static final String NEW_VARIABLE = "NEW_VARIABLE";
   public static final String REMOVE_PACKAGE_MESSAGE = "REMOVE_PACKAGE_MESSAGE";
   public static final String COMPILE_WIZARD_TITLE = "COMPILE_WIZARD_TITLE";
   public static final String COMPILE_WIZARD_INTRO_DES = "COMPILE_WIZARD_INTRO_DES";
   public static final String FILE_NAME_LABEL = "FILE_NAME_LABEL";
   public static final String BROWSE = "BROWSE";
   public static final String DESCRIPTION = "DESCRIPTION";
   public static final String ERROR_NO_FILE_NAME = "ERROR_NO_FILE_NAME";
   public static final String SAVE_AS_DESCRIPTION = "SAVE_AS_DESCRIPTION";
   public static final String PACKAGE_COMPILATION_IN_PROGRESS = "PACKAGE_COMPILATION_IN_PROGRESS";
   public static final String PROCESS_COMPLETE_TITLE = "PROCESS_COMPLETE_TITLE";
   public static final String PROCESS_COMPLETE_DETAILS = "PROCESS_COMPLETE_DETAILS";
   public static final String PROCESS_FAIL_TITLE = "PROCESS_FAIL_TITLE";
   public static final String PROCESS_FAIL_DETAILS = "PROCESS_FAIL_DETAILS";
   public static final String INVALID_PACKAGE_NAME = "INVALID_PACKAGE_NAME";
   public static final String NO_VARIABLE_NAME = "NO_VARIABLE_NAME";

   //-------------------------------------------------------------------------

   static String getString( String key )
   {
      try 
      {
         // ResourceBundle searches the parent bundles for the current locale before it throws
         // MissingResourceException.
         return res.getString( key );
      } 
      catch (MissingResourceException e) 
      {
         // Only the code and the package name go into the error, not the key that was missing.
         throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME );
      }
   }
   
   //------------------------------------------------------------------------- 

   public static String getFormattedString( String key , String arg1 )
   {
      try 
      {
   		
		// Wraps the single argument in a one-element array so that it fills {0}. For example, a
		// pattern "Saved {0}" with arg1 "pkg.cpk" gives "Saved pkg.cpk".
		String strArray[] = new String[1];
		strArray[0] = arg1;
		// The cast passes the array as the argument list rather than as a single argument.
		return MessageFormat.format( res.getString( key ), (Object[]) strArray );
      } 
      catch (MissingResourceException e) 
      {
         throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME );
      }
   }   

   //------------------------------------------------------------------------- 

   public static String getFormattedString( String key , String[] args )
   {
      try 
      {
         // Each args[i] fills {i}. A placeholder with no matching argument stays in the output as
         // literal text, and a single quote in the pattern starts quoted text.
         return MessageFormat.format( res.getString(key), (Object[]) args );
      } 
      catch (MissingResourceException e) 
      {
         throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME );
      }
   }   
      
   //-------------------------------------------------------------------------
   
   static Object getObject( String key )
   {
      try 
      {
         // Returns the entry without any cast, so it can be a non-String value; the caller casts
         // it to the type it expects.
         return res.getObject( key );
      } 
      catch (MissingResourceException e) 
      {
         throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME );
      }
   }      
}
