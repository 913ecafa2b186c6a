/*
 * Static lookups into SharedResourceBundle by key, for plain strings, MessageFormat-filled
 * strings, Fonts, ints and raw objects. The bundle is loaded once when the class initializes, and
 * every later call reads that one instance. Every method turns a MissingResourceException into an
 * AdminError that carries code 1 and the package name.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class SharedRes 
{
   //PACKAGE_NAME designates the directory in which the ResourceBundles live.  
   public static final String PACKAGE_NAME = 
						  new String("com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared");

   //RESOURCE_BUNDLE_NAME is the base name of the ResourceBundle
   public static final String RESOURCE_BUNDLE_NAME = 
						  new String( PACKAGE_NAME + ".SharedResourceBundle");

   //NOTE: this is package visible only so that the classes that comprise this jar can use it.  
   //There is no reason outside of this jar to use it.
   static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

   /**
    * This code is passed to every AdminError raised here. The error carries only the package name,
    * not the key that was missing.
    */
   private final static int MISSING_RESOURCE = 1;

   public static final String ERROR = "ERROR";
   public static final String OK = "OK";
   public static final String CANCEL = "CANCEL";
   public static final String INVALID_CONTAINER = "INVALID_CONTAINER";
   public static final String ILLEGAL_CHAR = "ILLEGAL_CHAR";
   public static final String DESCRIPTION = "DESCRIPTION";
   public static final String OBJECT_ALREADY_EXISTS = "OBJECT_ALREADY_EXISTS";
   
   
   public static String getString(String key)
   {
	  try
	  {
		 return res.getString(key);
	  }
	  catch (MissingResourceException e)
	  {
		 throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
	  }
   }

   /**
    * Substitutes arg for {0}. For example, ILLEGAL_CHAR with "+" yields "\"+\" is an illegal
    * character." followed by the list line.
    */
   public static String getFormattedString(String key, String arg)
   {
	  String formatStr;
	  try
	  {
		 formatStr = res.getString(key);
	  }
	  catch (MissingResourceException e)
	  {
		 throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
	  }
	  return MessageFormat.format(formatStr, new String[] { arg });
   }

   /**
    * Fills {0}, {1} and so on in array order. INVALID_CONTAINER with {"Apps", "Org"} gives
    * "\"Apps\" is not a valid container in \"Org\"!". A placeholder without a matching argument is
    * left as the literal text, such as {1}.
    */
   public static String getFormattedString(String key, String[] args)
   {
	  String formatStr;
	  try
	  {
		 formatStr = res.getString(key);
	  }
	  catch (MissingResourceException e)
	  {
		 throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
	  }
	  return MessageFormat.format(formatStr, args);
   }

   public static Object getObject(String key)
   {
	  try
	  {
		 return res.getObject(key);
	  }
	  catch (MissingResourceException e)
	  {
		 throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
	  }
   }
   
   public static Font getFont(String key)
   {
      try
      {
         // An entry that is not a Font raises ClassCastException, which is not turned into
         // AdminError. The same holds for getInt with a non-Integer entry.
         return (Font)res.getObject(key);
      }
      catch (MissingResourceException e)
      {
         throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
      }
   }
   
   public static int getInt(String key)
   {
      try
      {
         return ((Integer)res.getObject(key)).intValue();
      }
      catch (MissingResourceException e)
      {
         throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
      }
   }
}
