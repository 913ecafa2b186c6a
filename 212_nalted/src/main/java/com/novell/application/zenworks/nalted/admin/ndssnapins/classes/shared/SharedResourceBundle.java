/*
 * A fixed table of display texts that SharedRes loads by this class's name. Its keys match the
 * SharedRes constants, and MessageFormat fills the {0} and {1} placeholders.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

public class SharedResourceBundle extends ListResourceBundle
{
   public SharedResourceBundle()
   {
	  super();
   }

   public Object[][] getContents()
   {
	  return contents;
   }

   /**
    * In the strings, \n breaks a line, and "\\" puts a single backslash into the illegal-character
    * list.
    */
   private static final Object[][] contents =
   {
	  { "ERROR", "Error"},
	  { "INVALID_CONTAINER", "\"{0}\" is not a valid container in \"{1}\"!"},
	  { "ILLEGAL_CHAR", "\"{0}\" is an illegal character.\n (The followings are illegal characters . + \\ = )\n" },
	  { "DESCRIPTION", "Description: " },
	  { "OBJECT_ALREADY_EXISTS", "\"{0}\" already exists in \"{1}\"!\nPlease provide a different name or select a different container.\n"},
	  { "OK", "Ok" },
	  { "CANCEL", "Cancel"},
   };
}
