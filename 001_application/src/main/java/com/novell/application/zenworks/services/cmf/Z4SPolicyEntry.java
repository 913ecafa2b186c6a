/*
 * Holds a policy record of type 1050: a console prompt, four 32-bit levels for console, SNMP,
 * logging and email, and an email list. The prompt and the levels use the same length-counted
 * layout as the other entries, while the list follows them in Java object serialization. Write
 * first serializes the list into memory only to learn its byte count for m_iSize, then serializes
 * it again directly into the output. Read restores the list through a stream that resolves only
 * the Vector, Object[] and String classes.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintStream;
import java.util.Vector;

public class Z4SPolicyEntry extends Entry
 {
   public String m_consolePrompt;
   public int m_consoleLevel;
   public int m_snmpLevel;
   public int m_loggingLevel;
   public int m_emailLevel;

   /**
    * This is a raw Vector. Read accepts only String elements besides the Vector's own array, so
    * elements of any other type make reading fail.
    */
   public Vector m_emailList = new Vector();
   /** log file settings, set by the caller (the entry's stream does not carry them) */
   public String m_logFileName = "";
   public int m_loggingPurgeDays;

   public static final int SUBTYPE_FACILITATOR = 1;

   public Z4SPolicyEntry() {
      m_iType = 1050;
      m_iSubType = 0;
   }

   public Z4SPolicyEntry(Entry toCopy) throws IOException {
      super(toCopy);
      if (toCopy.m_iType != 1050) {
         throw new IOException("INVALID CMF TYPE");
      }
      
   }

   @Override
   public String toString() {
      return m_consolePrompt;
   }

   @Override
   public void toPrintStream(PrintStream output_stream) {
      super.toPrintStream(output_stream);
      output_stream.println("Console Prompt = " + m_consolePrompt);
      output_stream.println("Console Level = " + m_consoleLevel);
      output_stream.println("SNMP Level = " + m_snmpLevel);
      output_stream.println("email Level = " + m_emailLevel);
   }

   @Override
   public void Read(DataInputStream input) throws IOException {
       m_consolePrompt = ReadOctetString(input);
       m_consoleLevel = Readnuint32(input);
       m_snmpLevel = Readnuint32(input);
       m_loggingLevel = Readnuint32(input);
       m_emailLevel = Readnuint32(input);
       // Wraps the same input, so the object data is expected right after the email level.
       ObjectInputStream in = new ObjectInputStream(input) {
          @Override
          protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
             String name = desc.getName();
             // Any class other than Vector, Object[] or String is refused with
             // InvalidClassException before it is loaded, and that exception ends Read.
             if (!name.equals(Vector.class.getName()) &&
                 !name.equals(Object[].class.getName()) &&
                 !name.equals(String.class.getName())) {
                throw new InvalidClassException(name, "Unexpected class in email list");
             }
             return super.resolveClass(desc);
          }
       };
       try {
            // On a ClassNotFoundException, the list keeps whatever it held before Read.
            m_emailList = (Vector)in.readObject();
        } catch (ClassNotFoundException ex) {}
   }

   @Override
   public void Write(DataOutputStream output) throws IOException {
      // m_consolePrompt has no default, so it must be set before Write.
      byte[] consolePrompt = m_consolePrompt.getBytes();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(baos);
      out.writeObject(m_emailList);
      // baos.size() is the serialized list length, including the 4-byte stream header that
      // ObjectOutputStream writes when it is created.
      m_iSize = CalcHeaderSize() + (4 + consolePrompt.length) + 4 + 4 + 4 + 4 + baos.size();
        
      super.Write(output);
      
      WriteOctetString(output, consolePrompt);
      Writenuint32(output, m_consoleLevel);
      Writenuint32(output, m_snmpLevel);
      Writenuint32(output, m_loggingLevel);
      Writenuint32(output, m_emailLevel);
      // A fresh stream writes its own header, matching the one counted in baos.
      out = new ObjectOutputStream(output);
      out.writeObject(m_emailList);
   }

}
