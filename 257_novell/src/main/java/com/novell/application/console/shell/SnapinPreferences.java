package com.novell.application.console.shell;

import com.novell.utility.persistence.Persistence;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * This is the official area for what is generally considered Snapin preferences.
 * These are values are application strings and objects that Snapins want to store.
 * Every object stored must have a unique case-sensitive string key value.
 * For example, "BaskinRobbins" is different than "baskinrobbins".
 * Only objects which are Serializable can be stored
 */
class SnapinPreferences
{
   /**
    * Null until load() runs; every accessor except save dereferences it.
    */
   private static Persistence persist = null;
   private static Hashtable table = new Hashtable();

   static String getValue( String key )
   {
      return persist.getValue( key );
   }

   /**
    * Returns the value for the key, storing and returning the default
    * value if the key is not present.
    */
   static String getValue( String key, String defVal )
   {
      // A missing key gets the default stored in memory as well; it reaches disk only when save()
      // runs.
      if ( !persist.containsObject( key ) )
      {
         persist.setValue( key, defVal );

         return defVal;
      }
      else
      {
         return persist.getValue( key );
      }
   }


   static String setValue( String key, String value )
   {
      return persist.setValue( key, value );
   }


   static boolean containsObject( String key )
   {
      return persist.containsObject( key );
   }


   static Object removeObject( String key )
   {
      return persist.removeObject( key );
   }


   static Object getObject( String key )
   {
      D.out("SnapinPreferences.getObject: persist = "+persist+
                     "   key = "+key
                     );

      return persist.getObject( key );
   }


   static void setObject( String key, Serializable obj )
   {
      persist.setObject( key, obj );
   }


   static void load()
   {
      // Each call replaces the store with a new Persistence for "SnapinPrefs.ser" in the -prefdir
      // folder, or in the working folder without one.
      persist = new Persistence(new File(System.getProperty("consoleone.preferences.dir", "."), "SnapinPrefs.ser").getPath());
   }


   /**
    * Writes out the stored preferences, if they have been loaded.
    */
   static void save()
   {
     // Skipped if load() never ran, so nothing is written.
     if ( persist != null )
     {
        persist.save();
     }
   }
}
