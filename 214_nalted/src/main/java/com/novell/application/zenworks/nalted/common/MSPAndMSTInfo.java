/*
 * Holds two independent Hashtables keyed by the same strings, one mapping to MSP file-name arrays
 * and one to MST file-name arrays; the constructor's size is only their initial capacity.
 * Hashtable throws NullPointerException for a null key or array, and a later add with the same key
 * replaces the earlier array.
 */
package com.novell.application.zenworks.nalted.common;

import java.util.Hashtable;

public class MSPAndMSTInfo {
   private Hashtable mspHash = null;
   private Hashtable mstHash = null;
   int m_size = 0;

   public MSPAndMSTInfo(int size) {
        mspHash = new Hashtable(size);
        mstHash = new Hashtable(size);
        m_size = size;
   }

   public void addMSPFiles(String key, String[] msp) {
        mspHash.put(key, msp);
   }

   public void addMSTFiles(String key, String[] mst) {
        mstHash.put(key, mst);
   }

   /**
    * Returns null for a key that was never added.
    */
   public String[] getMSPFiles(String key) {
        String[] mspFiles = null;
        mspFiles = (String[])mspHash.get(key);
        return mspFiles;
   }

   public String[] getMSTFiles(String key) {
        String[] mstFiles = null;
        mstFiles = (String[])mstHash.get(key);
        return mstFiles;
   }

   public String toString() {
       String str = "";
       if (mspHash != null) {
          str = str + "msp Hash = " + mspHash;
       }
       
       if (mstHash != null) {
           str = str + "mst Hash = " + mstHash;
       }
       
       return str;
   }
}
