/*
 * Stores a type-1016 entry of one on/off integer and one string, written after the common header
 * and read back in the same order.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DownLogEntry extends Entry {

  public int isOn;
  public String value;
  int entrySize;

  public String toString() {
   String sData = super.toString();
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(isOn));
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(value));
   return new String(sData);
  }

  public void Write(DataOutputStream dos) throws IOException {
   byte []value2;
   value2 = value.getBytes();
   // value has no default and must be set before Write; the text "log" gives the header plus 4
   // plus 3 plus 4, that is the header plus 11.
   entrySize = CalcHeaderSize() + 4 + value2.length + 4;
   m_iSize  = entrySize;
   super.Write(dos);
   Writenuint32(dos, isOn);
   WriteOctetString(dos, value2);
  }

  public void Read(DataInputStream dis) throws IOException {
   isOn = Readnuint32(dis);
   value = ReadOctetString(dis);
   return;
  }

  public DownLogEntry() {
   m_iType = 1016;
   m_iSubType = 0;
   m_iSize = 0;
  }

  public DownLogEntry(Entry entry) throws IOException {
   super(entry);
   if (entry.m_iType != 1016)
    throw new IOException("INVALID CMF TYPE");
 }

}
