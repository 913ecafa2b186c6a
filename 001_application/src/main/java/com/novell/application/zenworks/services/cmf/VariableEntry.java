/*
 * Stores a named macro variable of type 1007 and subtype SUBTYPE_MACRO as a name and value pair.
 * Both strings default to empty and are read and written name first. The entry counts as valid
 * only when the name is non-empty; an empty value is allowed.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VariableEntry extends Entry {
   public static final int SUBTYPE_MACRO = 1;
   public String m_Name = "";
   public String m_Value = "";

   public VariableEntry() {
     m_iType = 1007;
     m_iSubType = VariableEntry.SUBTYPE_MACRO;
     m_iSize = 0;
   }

   public VariableEntry(Entry toCopy) throws IOException {
     super(toCopy);
     if (toCopy.m_iType != 1007) {
        throw new IOException("INVALID CMF TYPE");
     }
   }

   /**
    * Does not set m_iSize; Write computes it.
    */
   public VariableEntry(String name, String value) {
      m_iType = 1007;
      m_iSubType = VariableEntry.SUBTYPE_MACRO;
      m_Name = name;
      m_Value = value;
   }

   @Override
   public String toString() {
      return new String(super.toString() + ";" + m_Name + ";" + m_Value);
   }

   @Override
   public void Read(DataInputStream input) throws IOException {
      m_Name = ReadOctetString(input);
      m_Value = ReadOctetString(input);
   }

   @Override
   public void Write(DataOutputStream output) throws IOException {
      // Get the data that var length fields hold , and then calc the size of m_iSize
      byte[] Name = m_Name.getBytes();
      byte[] Value = m_Value.getBytes();
            
      // Header size + Size of fields
      m_iSize = CalcHeaderSize() + 
         (4 + Name.length) + 
         (4 + Value.length);
        
      super.Write(output);

      WriteOctetString(output, Name);
      WriteOctetString(output, Value);
   }

   /* returns true if this is a valid cmf entry */
   @Override
   public boolean isValid() {
      if (m_Name.equals(""))
         return false;
      return true;
   }
}
