/*
 * entryName is written before objectType, and Read expects them in that order. toString appends
 * both to the parent's text after semicolons.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Entry of type 1018 holding only two strings. Its size is the header plus both octet strings.
 */
public class DownReportListEntry extends Entry {

  public String entryName;
  public String objectType;
  int entrySize;

  public String toString() {
    String sData = super.toString();
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(entryName));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(objectType));
    return new String(sData);
  }

  public void Write(DataOutputStream dos) throws IOException {
    byte []entry;
    byte []type;
    entry = entryName.getBytes();
    type = objectType.getBytes();
    // Neither string has a default, so both must be set before Write; the names "A1" and "user"
    // give 4+2+4+4, the header plus 14.
    entrySize = CalcHeaderSize() + 4 + entry.length + 4 + type.length;
    m_iSize  = entrySize;
    super.Write(dos);
    WriteOctetString(dos, entry);
    WriteOctetString(dos, type);
  }

  public void Read(DataInputStream dis) throws IOException {
    entryName = ReadOctetString(dis);
    objectType = ReadOctetString(dis);
    return;
  }

  public DownReportListEntry() {
    m_iType = 1018;
    m_iSubType = 0;
    m_iSize = 0;
  }

  public DownReportListEntry(Entry entry) throws IOException {
   super(entry);
   // Entries of any type other than 1018 raise an IOException.
   if (entry.m_iType != 1018)
    throw new IOException("INVALID CMF TYPE");
 }

}
