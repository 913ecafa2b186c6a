/*
 * Carries a type-1019 entry of an on/off integer and two strings. The default constructor sets
 * both strings to "", so a new entry can be written at once. Write sends isOn, entryName and then
 * objectType after the header, and Read reads them in that order.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DownUnloadEntry extends Entry {

  public int isOn;
  public String entryName;
  public String objectType;
  int entrySize;

  public String toString() {
   String sData = super.toString();
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(isOn));
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(entryName));
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(objectType));
   return new String(sData);
  }

  public void Write(DataOutputStream dos) throws IOException {
   byte []value, type;
   value = entryName.getBytes();
   type = objectType.getBytes();
   // Header plus 4 for isOn, plus both strings, each a 4-byte length and its bytes.
   entrySize = CalcHeaderSize() + 4 + 4 + value.length + 4 + type.length;
   m_iSize  = entrySize;
   super.Write(dos);
   Writenuint32(dos, isOn);
   WriteOctetString(dos, value);
   WriteOctetString(dos, type);
  }

  public void Read(DataInputStream dis) throws IOException {
   isOn = Readnuint32(dis);
   entryName = ReadOctetString(dis);
   objectType = ReadOctetString(dis);
   return;
  }

  public DownUnloadEntry() {
   m_iType = 1019;
   m_iSubType = 0;
   m_iSize = 0;
   // With both strings left empty, Write's size comes to the header plus 12: 4 for isOn and a
   // 4-byte length for each string.
   entryName = "";
   objectType = "";
  }

  public DownUnloadEntry(Entry entry) throws IOException {
   super(entry);
	 // The copy constructor rejects any type other than 1019 with an IOException.
	 if (entry.m_iType != 1019)
	  throw new IOException("INVALID CMF TYPE");
 }

}
