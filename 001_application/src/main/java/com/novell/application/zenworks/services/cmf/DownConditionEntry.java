/*
 * Holds a type-1013 entry: an on/off integer, a condition type drawn from the CONDITION_
 * constants, and a string value. Write records the computed size in entrySize and m_iSize before
 * the parent writes the header, then writes the three fields in the order Read expects.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DownConditionEntry extends Entry {

  public int isOn;
  public int type;
  /**
   * Starts empty, and both constructors reset it to "", so Write can encode it even if it is never
   * assigned.
   */
  public String value = "";
  public static final int CONDITION_NLM = 1;
  public static final int CONDITION_SEMAPHORE = 2;
  public static final int CONDITION_USER = 3;
  public static final int CONDITION_SERVER = 4;
  public static final int CONDITION_WORKSTATION = 5;
  public static final int CONDITION_NUMBER_USER_EXCEEDS = 6;
  public static final int CONDITION_FILE_OPEN = 7;
  int entrySize;

  public String toString() {
   String sData = super.toString();
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(isOn));
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(type));
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(value));
   return new String(sData);
  }

  public void Write(DataOutputStream dos) throws IOException {
   byte []value2;
   value2 = value.getBytes();
   // Header plus 8 for isOn and type, plus value as a 4-byte length and its bytes.
   entrySize = CalcHeaderSize() + 4 + 4 + 4 + value2.length;
   m_iSize  = entrySize;
   super.Write(dos);
   Writenuint32(dos, isOn);
   Writenuint32(dos, type);
   WriteOctetString(dos, value2);
  }

  public void Read(DataInputStream dis) throws IOException {
   isOn = Readnuint32(dis);
   type = Readnuint32(dis);
   value = ReadOctetString(dis);

   return;
  }

  public DownConditionEntry() {
   m_iType = 1013;
   m_iSubType = 0;
   m_iSize = 0;
   value = "";
  }

  public DownConditionEntry(Entry entry) throws IOException {
   super(entry);
   value="";
   // The copy constructor throws IOException unless the source entry's type is 1013.
   if (entry.m_iType != 1013)
    throw new IOException("INVALID CMF TYPE");
 }

}
