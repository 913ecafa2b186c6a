/*
 * Describes one requirement record of type 1027. It holds a subtype from the SUBTYPE_ constants
 * and a display name, written after the inherited header as a single string. The copy constructor
 * takes an Entry whose header is already read and rejects any other type; Read then fills in only
 * the name. Write adds the name's size to whatever m_iSize already holds before the header goes
 * out.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RequirementEntry extends Entry {
   public String m_DisplayName;

   public static final int SUBTYPE_OS = 1;
   public static final int SUBTYPE_RAM = 2;
   public static final int SUBTYPE_DISK = 3;
   public static final int SUBTYPE_SETPARAM = 4;
   public static final int SUBTYPE_REGISTRY = 5;
   public static final int SUBTYPE_FILE = 6;
   public static final int SUBTYPE_PRODUCT = 7;
   public static final int SUBTYPE_SEMAPHORE = 8;
   
   public static final int ANY = 1;
   public static final int EXISTS = 2;
   public static final int NOT_EXIST = 3;
   public static final int EQUALS = 4;
   public static final int NOT_EQUAL = 5;
   public static final int LESS_THAN = 6;
   public static final int LESS_OR_EQUAL = 7;
   public static final int GREATER_THAN = 8;
   public static final int GREATER_OR_EQUAL = 9;

   public RequirementEntry() {
     m_iType = 1027;
     m_iSubType = 0;
     m_iSize = 0;
   }

   public RequirementEntry(Entry toCopy) throws IOException {
     super(toCopy);
     if (toCopy.m_iType != 1027) {
        throw new IOException("INVALID CMF TYPE");
     }
   }

   /**
    * Leaves m_iSize at 0; only Write gives it a value.
    */
   public RequirementEntry(int subtype, String displayName) {
      m_iType = 1027;
      m_iSubType = subtype;
      m_iSize = 0;
      m_DisplayName = displayName;
   }

   @Override
   public String toString() {
      return m_DisplayName;
   }

   @Override
   public void toPrintStream(PrintStream output_stream) {
      super.toPrintStream(output_stream);
      output_stream.println("Name = " + m_DisplayName);
   }

   @Override
   public void Read(DataInputStream input) throws IOException {
     m_DisplayName = ReadOctetString(input);
   }

   @Override
   public void Write(DataOutputStream output) throws IOException {
      // Get the data that var length fields hold , and then calc the size of m_iSize
      byte[] DisplayName = m_DisplayName.getBytes();

      // This adds rather than assigns. A 5-byte name raises m_iSize by 9 on top of its current
      // value, and the header written next carries that total.
      m_iSize += (4 + DisplayName.length);

      super.Write(output);

      WriteOctetString(output, DisplayName);
   }

   /* returns true if this is a valid cmf entry */
   @Override
   public boolean isValid() {
      // Needs m_DisplayName to be set, since the default constructor leaves it null; an empty name
      // makes the entry invalid.
      return (!m_DisplayName.equals(""));
   }

};
