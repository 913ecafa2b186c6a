package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Messages for errors reported by the directory service provider.
 *
 */
public class NSResourceBundle
   extends MessageLinkResourceBundle
{
   /**
    * Returns an array, with each element of that array an Object array of length 2, where the
    * Object at position 0 of the Object array is the key, and the Object at position 1 of the
    * Object array is the value.
    *
    * @return An array of Object arrays of length 2, with an Object key at position 0 and an
    * Object value at position 1 of the sub-array.
    */
   public Object[][] getContents ()
   {
      // The static array itself is returned, not a copy, so a caller that changes an entry changes
      // it for every later lookup in this bundle.
      return contents;
   }

   /**
    * Returns the message used for an error number that has no entry in this bundle.
    *
    * @param s The error number.
    *
    * @return The message for the unknown error number.
    */
   public String getUnknownErrorMessage (String s)
   {
      // The number is inserted as given, so "42" yields "Unknown meaning for error number 42;
      // ...", and a null argument appears as the text "null".
      return "Unknown meaning for error number " + s + "; Please call a Novell support provider";
   }

   /**
    * Returns the name of the HelpSet to be used by this ResourceBundle.  Returns the empty
    * String instead of null, so that class cast exceptions don't get thrown.
    *
    * @return The empty String.
    */
   public String getHelpSet ()
   {
      return "";
   }

   /**
    * Each value is a two-element String array rather than a plain String. The first element is the
    * message; the second is empty except in "spi1". Keys run from "spi1" to "spi14", so any other
    * number has no entry here.
    */
   private static final Object[][] contents =
   {
      { "spi1", new String[] {"The directory service provider used by ConsoleOne returned an unknown error. Retry the operation or contact a Novell support provider.", "naming_exception"} },
      { "spi2", new String[] {"The system can't authenticate you to the tree. Make sure the username, context, and password are correct, and then retry the operation. If it still doesn't work, contact your network administrator.", ""} },
      { "spi3", new String[] {"Logout failed. The servers in the tree might be down, or you might have lost your connection to a server in the tree.", ""} },
      { "spi4", new String[] {"The system can't modify the authenticate secret. Make sure the username, context, old password, and new password are correct, and then retry the operation. If it still doesn't work, contact your network administrator.", ""} },
      { "spi5", new String[] {"The system can't create the authenticate secret. Make sure the username, context, and password are correct, and then retry the operation. If it still doesn't work, contact your network administrator.", ""} },
      { "spi6", new String[] {"An unknown error occured. Retry the operation or contact a Novell support provider.", ""} },
      { "spi7", new String[] {"Login cancelled.", ""} },
      { "spi8", new String[] {"Logout cancelled.", ""} },
      { "spi9", new String[] {"Modify Authentication Secrets cancelled.", ""} },
      { "spi10", new String[] {"Create Authentication Secrets cancelled.", ""} },
      { "spi11", new String[] {"Server not found.", ""} },
      { "spi12", new String[] {"User not found.", ""} },
      { "spi13", new String[] {"This object is not a container.", ""} },
      { "spi14", new String[] {"No such object exists.", ""} },
   };
}
