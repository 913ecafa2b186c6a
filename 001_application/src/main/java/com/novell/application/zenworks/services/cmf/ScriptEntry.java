/*
 * Represents a named script whose type must be 1021, 1022 or 1023, with a subtype chosen from the
 * NCF, NetBasic or Perl constants. Both the copying constructor and the full constructor reject
 * any other type with an IOException. The body is two strings, the name and then the script text,
 * read and written in that order after the header.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ScriptEntry extends Entry {
   public String m_Name;
   public String m_Script;
   
   public static final int SUBTYPE_NCF = 1;
   public static final int SUBTYPE_NETBASIC = 2;
   public static final int SUBTYPE_PERL = 3;

   /**
    * Leaves type 0 and both strings null, so these fields must be set before Write.
    */
   public ScriptEntry() {
     m_iType = 0;
     m_iSubType = 0;
   }

   public ScriptEntry(Entry toCopy) throws IOException {
     super(toCopy);
     if (toCopy.m_iType != 1021 &&
         toCopy.m_iType != 1022 &&
         toCopy.m_iType != 1023) {
        throw new IOException("INVALID CMF TYPE");
     }
   }

   public ScriptEntry(int cmfType, int subType, String name, String script) throws IOException {
      if (cmfType != 1021 &&
         cmfType != 1022 &&
         cmfType != 1023) {
         throw new IOException("INVALID CMF TYPE");
     }

      m_iType = cmfType;
      m_iSubType = subType;
      m_Name = name;
      m_Script = script;
   }

   @Override
   public String toString() {
      return m_Name;
   }

   @Override
   public void toPrintStream(PrintStream output_stream) {
      super.toPrintStream(output_stream);
      output_stream.println("Script name = " + m_Name);
      output_stream.println("Script = " + m_Script);
   }

   @Override
   public void Read(DataInputStream input) throws IOException {
      m_Name = ReadOctetString(input);
      m_Script = ReadOctetString(input);
   }

   @Override
   public void Write(DataOutputStream output) throws IOException {
      // Get the data that var length fields hold , and then calc the size of m_iSize
      byte[] Name = m_Name.getBytes();
      byte[] Script = m_Script.getBytes();
            
      // Header size + Size of fields
      m_iSize = CalcHeaderSize() + 
         (4 + Name.length) + 
         (4 + Script.length);
        
      super.Write(output);

      WriteOctetString(output, Name);
      WriteOctetString(output, Script);
   }

}
