/*
 * Looks up localized text for the text-file component in one resource bundle, and defines the key
 * constants used to read it. Each lookup turns a MissingResourceException into an AdminError built
 * from MISSING_RESOURCE and the package name, and getString also prints the missing key to
 * standard error before throwing. The getFormattedString overloads place one or several arguments
 * into the pattern they look up, using MessageFormat.
 */
package com.novell.application.servman.admin.ssp.classes.component.textfile;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res 
{
  /**
   * Concatenated to this package's own name; RESOURCE_BUNDLE_NAME adds the bundle's base name to
   * it.
   */
  public static final String PACKAGE_NAME = new String(
                                               "com.novell." + "application.servman.admin.ssp.classes.component.textfile" );

  public static final String RESOURCE_BUNDLE_NAME = new String(
                                               PACKAGE_NAME + ".TextFileResourceBundle");

  /**
   * Loaded once, for the default locale, when the class initializes; if no bundle is found,
   * getBundle throws and the class fails to initialize, so every later use of Res fails.
   */
  static final ResourceBundle res = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME);

  static String getString( String resourceKey )
  {
    String result;
    try 
    {
      result = res.getString(resourceKey);
    }
    catch( MissingResourceException ex ) 
    {
  	  // The key is printed here because the AdminError below holds only the error code and the
  	  // package name, not the key.
  	  System.err.println(resourceKey);
      throw( new AdminError( MISSING_RESOURCE, PACKAGE_NAME) );

    }
    return result;
  } //getString()

  public static String getFormattedString( String resourceKey , String resourceValue )
  {
    String result;
    try 
    {
      // The single value replaces {0} in the pattern; MessageFormat treats apostrophes in the
      // pattern as quote marks, and only a missing key is converted to AdminError.
      result = MessageFormat.format( res.getString( resourceKey ), new String[] { resourceValue } );
    }
    catch( MissingResourceException ex ) 
    {
      throw( new AdminError( MISSING_RESOURCE, PACKAGE_NAME) );
    }
    return result;
  } //getFormattedString()

  public static String getFormattedString( String resourceKey , String[] resourceValue )
  {
    String result;
    try {
      // The array elements replace {0}, {1} and so on, in order.
      result = MessageFormat.format( res.getString( resourceKey ), resourceValue );
    }
    catch( MissingResourceException ex ) 
    {
      throw( new AdminError( MISSING_RESOURCE, PACKAGE_NAME) );
    }
    return result;
  } //getFormattedString()

  static Object getObject( String resourceKey )
  {
    Object result;
    try 
    {
      // Returns the resource without a cast to String, for entries that are not text.
      result = res.getObject( resourceKey );
    }
    catch( MissingResourceException ex ) 
    {
      throw( new AdminError( MISSING_RESOURCE, PACKAGE_NAME) );
    }
    return result;
  } //getObject()

  //---------------------------------------------------------------------------
  // Error Messages
  //---------------------------------------------------------------------------
  private static final int   MISSING_RESOURCE   = 1;

  //---------------------------------------------------------------------------
  // Resource keys
  //---------------------------------------------------------------------------
  public static final String   TEXT_FILES   	 = "TEXT_FILES";
  /**
   * Each key constant's value equals its name, so the bundle must define entries with these exact
   * names.
   */
  public static final String   TEXT_FILES_NAME   = "TEXT_FILES_NAME";
  public static final String   TEXT_FILES_DESC   = "TEXT_FILES_DESC";
  public static final String   DATA_LABEL 	     = "DATA_LABEL";
  public static final String   NEW_FILE_TITLE    = "NEW_FILE_TITLE";
  public static final String   CHANGE_DESC_LABEL = "CHANGE_DESC_LABEL";
  public static final String   TEXT_FILE 	     = "TEXT_FILE";
  public static final String   CHANGE 		     = "CHANGE";
  public static final String   CHANGE_NUM 	     = "CHANGE_NUM";
  public static final String   CHANGE_MODE 	     = "CHANGE_MODE";
  public static final String   SEARCH_FILE 	     = "SEARCH_FILE";
  public static final String   PREPEND_FILE 	 = "PREPEND_FILE";
  public static final String   APPEND_FILE 	     = "APPEND_FILE";
  public static final String   OPTIONS 		     = "OPTIONS";
  public static final String   SEARCH_TYPE 	     = "SEARCH_TYPE";
  public static final String   STRING_SEARCH     = "STRING_SEARCH";
  public static final String   CASE_SENSITIVE    = "CASE_SENSITIVE";
  public static final String   FIND_ALL          = "FIND_ALL";
  public static final String   RESULT_ACTION     = "RESULT_ACTION";
  public static final String   NEW_STRING 	     = "NEW_STRING";
  public static final String   SUB_STRING 	     = "SUB_STRING";
  public static final String   WHOLE_WORD 	     = "WHOLE_WORD";
  public static final String   START_LINE 	     = "START_LINE";
  public static final String   END_LINE 	     = "END_LINE";
  public static final String   ENTIRE_LINE       = "ENTIRE_LINE";
  public static final String   REPLACE_STRING    = "REPLACE_STRING";
  public static final String   REPLACE_WORD 	 = "REPLACE_WORD";
  public static final String   REPLACE_LINE 	 = "REPLACE_LINE";
  public static final String   APPEND_LINE 	  	 = "APPEND_LINE";
  public static final String   PREPEND_LINE 	 = "PREPEND_LINE";
  public static final String   ADD_WORD_BEFORE   = "ADD_WORD_BEFORE";
  public static final String   ADD_WORD_AFTER    = "ADD_WORD_AFTER";
  public static final String   ADD_LINE_BEFORE   = "ADD_LINE_BEFORE";
  public static final String   ADD_LINE_AFTER    = "ADD_LINE_AFTER";
  public static final String   DELETE_STRING     = "DELETE_STRING";
  public static final String   DELETE_WORD 	     = "DELETE_WORD";
  public static final String   DELETE_LINE 	     = "DELETE_LINE";
  public static final String   DELETE_LINES_AFTER   = "DELETE_LINES_AFTER";
  public static final String   DELETE_LINES_BEFORE  = "DELETE_LINES_BEFORE";
  public static final String   PREPEND_NO_MATCH     = "PREPEND_NO_MATCH";
  public static final String   APPEND_NO_MATCH      = "APPEND_NO_MATCH";
  /**
   * A pattern that TextChangeTreeNode.getError fills with the change's name as {0}.
   */
  public static final String   NO_SEARCH_STRING      = "NO_SEARCH_STRING";

} //Res
