/*
 * Holds the rollback record of type 1052, which describes an original package through a flag word
 * and seven strings: package name, description, GUID, version stamp, server DN, OS name and OS
 * version. The copy constructor accepts a header already read into an Entry and refuses any other
 * type; Read then fills the body. Write computes the full size from the header plus every field,
 * then writes the header and the body. Read and Write visit the fields in the same order, and that
 * order must stay in step for a record to round-trip.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RollbackEntry extends Entry {
   public int m_Flags;
   public String m_OriginalPackageName;
   public String m_OriginalPackageDescription;
   public String m_OriginalGUID;
   public String m_OriginalVersionStamp;
   public String m_OriginalServerDN;
   public String m_OriginalOSName;
   public String m_OriginalOSVersion;
  
   /**
    * This is the only flag constant. The default constructor pairs it with empty strings, so a
    * fresh instance can be written without null strings.
    */
   public static final int FLAG_DEFAULT = 0x00000000;
   
   public RollbackEntry() {
     this(FLAG_DEFAULT, "", "", "", "", "", "", "");
   }

   /**
    * The body strings stay null until Read runs, so Read must come before toString or Write use
    * them.
    */
   public RollbackEntry(Entry toCopy) throws IOException {
     super(toCopy);
     if (toCopy.m_iType != 1052) {
        throw new IOException("Invalid type.  Must be type : 1052");
     }
   }

   public RollbackEntry(int Flags, String OriginalPackageName, String OriginalPackageDescription, String OriginalGUID, 
      String OriginalVersionStamp, String OriginalServerDN, String OriginalOSName, String OriginalOSVersion) {
      m_iType = 1052;
      m_iSubType = 0;
      m_Flags = Flags;
      m_OriginalPackageName = OriginalPackageName;
      m_OriginalPackageDescription = OriginalPackageDescription;
      m_OriginalGUID = OriginalGUID;
      m_OriginalVersionStamp = OriginalVersionStamp;
      m_OriginalServerDN = OriginalServerDN;
      m_OriginalOSName = OriginalOSName;
      m_OriginalOSVersion = OriginalOSVersion;
   }

   @Override
   public String toString() {
      // Joins the package name, the flags in hex and the GUID with semicolons; for example, flags
      // 26 give "pkg;1a;guid".
      return new String(m_OriginalPackageName + ";" + Integer.toHexString(m_Flags) + ";" + 
         m_OriginalGUID);
   }

   @Override
   public void toPrintStream(PrintStream output_stream) {
      super.toPrintStream(output_stream);
      output_stream.println("OriginalPackageName = " + m_OriginalPackageName);
   }

   @Override
   public void Read(DataInputStream input) throws IOException {
      // The order here must match Write below: the flag word first, then the seven strings.
      m_Flags = Readnuint32(input);
      m_OriginalPackageName = ReadOctetString(input);
      m_OriginalPackageDescription = ReadOctetString(input);
      m_OriginalGUID = ReadOctetString(input);
      m_OriginalVersionStamp = ReadOctetString(input);
      m_OriginalServerDN = ReadOctetString(input);
      m_OriginalOSName = ReadOctetString(input);
      m_OriginalOSVersion = ReadOctetString(input);
   }

   @Override
   public void Write(DataOutputStream output) throws IOException {
      // Get the data that var length fields hold , and then calc the size of m_iSize
      byte[] OriginalPackageName = m_OriginalPackageName.getBytes();
      byte[] OriginalPackageDescription = m_OriginalPackageDescription.getBytes();
      byte[] OriginalGUID = m_OriginalGUID.getBytes();
      byte[] OriginalVersionStamp = m_OriginalVersionStamp.getBytes();
      byte[] OriginalServerDN = m_OriginalServerDN.getBytes();
      byte[] OriginalOSName = m_OriginalOSName.getBytes();
      byte[] OriginalOSVersion = m_OriginalOSVersion.getBytes();
      
      // Header size + Size of fields
      m_iSize = CalcHeaderSize() + 4 + // Flags
         (4 + OriginalPackageName.length) +                                               
         (4 + OriginalPackageDescription.length) + 
         (4 + OriginalGUID.length) + 
         (4 + OriginalVersionStamp.length) + 
         (4 + OriginalServerDN.length) + 
         (4 + OriginalOSName.length) + 
         (4 + OriginalOSVersion.length);
        
      // The header goes out first and carries the m_iSize computed above; the body follows in the
      // same order Read uses.
      super.Write(output);

      Writenuint32(output, m_Flags);
      WriteOctetString(output, OriginalPackageName);
      WriteOctetString(output, OriginalPackageDescription);
      WriteOctetString(output, OriginalGUID);
      WriteOctetString(output, OriginalVersionStamp);
      WriteOctetString(output, OriginalServerDN);
      WriteOctetString(output, OriginalOSName);
      WriteOctetString(output, OriginalOSVersion);
   }

}
