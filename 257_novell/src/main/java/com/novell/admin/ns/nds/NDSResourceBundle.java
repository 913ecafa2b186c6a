package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

/**
 * Resources for the NDS name space: transport names, replica states and types, a default font
 * and error messages.
 *
 */
public class NDSResourceBundle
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
   public Object[][] getContents()
   {
      // Value types differ by key: plain Strings for the transport, replica and "em" keys, one
      // Font object for "df1", and a two-element String array for "spi11". That "spi11" text is
      // not the one the NS bundle gives for the same key. The static array itself is returned, so
      // changes made through it persist.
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
      // The wording is the same as in the NS bundle, and a null argument appears as "null".
      return "Unknown meaning for error number " + s + "; Please call a Novell support provider";
   }

   /**
    * Returns the name of the HelpSet to be used by this ResourceBundle.
    *
    * @return The name of the HelpSet to use with this ResourceBundle.
    */
   public String getHelpSet ()
   {
      // A fixed HelpSet name, unlike the NS bundle, which returns an empty String.
      return "NOVELL_AUTHERRORS";
   }

   /**
    * Use the Object array to hold data, where the Object at position 0 of the Object array is the
    * key, and the Object at position 1 of the Object array is the value.
    *
    */
   private static final Object[][] contents =
   {
      /* transport names */
      { "s1", "IPX"},
      { "s2", "IP"},
      { "s3", "SDLC"},
      { "s4", "Ethernet/Tokenring"},
      { "s5", "OSI"},
      { "s6", "Appletalk"},
      { "s7", "UDP"},
      { "s8", "TCP"},
      /* replica states */
      { "rs1", "join"},
      { "rs2", "locked"},
      { "rs3", "move"},
      { "rs4", "on"},
      { "rs5", "new"},
      { "rs6", "split"},
      { "rs14", "master start"},
      { "rs15", "master done"},
      { "rs16", "federated"},
      { "rs7", "transition on"},
      { "rs8", "transition move"},
      { "rs9", "transition split"},
      { "rs10", "dying"},
      { "rs11", "change type"},
      { "rs12", "count"},
      { "rs13", "unknown"},
      /* replica types */
      { "rt1", "Master"},
      { "rt2", "Read-Write"},
      { "rt3", "Read-Only"},
      { "rt4", "Sub-Reference"},
      { "rt5", "Filter Read-Write"},
      { "rt6", "Filter Read-Only"},
      { "rt7", "Unknown"},
      /* common default font */
      { "df1", new Font ("Dialog", Font.BOLD, 12) },

      { "em1", "The context handel is not an instance of the expected context." },
      { "em2", "Cannot find the partition root." },
      { "em3", "The container is not a partition." },

      { "spi11", new String[] {"Create Tokens cancelled.", ""} },
   };
}
