/*
 * Keeps string and serializable values by key in a Hashtable, loaded from a serialized file when
 * constructed and written back whole by save. A missing or unreadable file leaves the table empty.
 * Changes stay in memory until save is called.
 */
package com.novell.utility.persistence;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.SnapinObjectInputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

public class Persistence {
   
   private Hashtable m_table = new Hashtable();
   private String filename;
   
   public Persistence(String filename) {
      try {
         this.filename = filename;
         FileInputStream fstream = new FileInputStream(filename);
         try {
            ObjectInputStream istream = new SnapinObjectInputStream(fstream);
            // The file must hold a Hashtable, as written by save; a failed read or cast leaves the
            // empty table from the field initializer.
            m_table = (Hashtable) istream.readObject();
            istream.close();
         } finally {
            fstream.close();
         }
         D.out("Read persistant data from '" + filename + "'.");
      } catch (FileNotFoundException fnf) {
         D.out("Couldn't read persistant data from '" + filename + "' -- file not found.");
         // no data to read.
      } catch (Exception e) {
         D.reportSnapinError(e);
      }
   }
   
   public String setValue(String key, String value) {
      // Returns the previous value under the key, or null if there was none. Hashtable rejects
      // null keys and values.
      return (String)m_table.put(key, value);
   }
   
   public String getValue(String key) {
      // Casts to String, so a non-string object stored under the key with setObject makes this
      // throw ClassCastException.
      return (String)m_table.get(key);
   }
   public boolean containsObject(String key) {
      return m_table.containsKey(key);
   }
   public Object removeObject(String key) {
      return m_table.remove(key);
   }
   public Object getObject(String key) {
      return m_table.get(key);
   }
   public void setObject(String key, Serializable object) {
      m_table.put(key, object);
   }
   
   public void save() {
      try {
         // Overwrites the whole file with the current table.
         FileOutputStream fstream = new FileOutputStream(filename);
         try {
            ObjectOutputStream ostream = new ObjectOutputStream(fstream);
            ostream.writeObject(m_table);
            ostream.close();
         } finally {
            fstream.close();
         }
      } catch (Exception e) {
         // Write failures are only logged, so callers are not told and the in-memory table is
         // unchanged.
         D.out("Exception trying to write " + filename);
      }
   }
}
