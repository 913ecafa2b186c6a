/*
 * Carries a type-1014 entry with three integer settings, all defaulting to 0, and two strings.
 * Write fixes the entry size from the encoded string lengths, writes the common header through the
 * parent, then the integers and strings. Read takes them back in the same order, so the two lists
 * must change together. toString appends the same five fields to the parent's text, separated by
 * semicolons.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DownBroadcastEntry extends Entry {

  public int sendMsg = 0;
  public int include = 0;
  public int howManyTimes = 0;
  public String customText;
  public String includeText;


  public String toString() {
    String sData = super.toString();
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(sendMsg));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(include));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(howManyTimes));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(customText));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(includeText));
    return new String(sData);
  }


  public void Write(DataOutputStream dos) throws IOException {
    byte []custom;
    byte []includeBytes;
    custom = customText.getBytes();
    // customText and includeText start unset, so both must be assigned before Write is called.
    includeBytes = includeText.getBytes();

    // With customText "hi" and an empty includeText, this is the header plus 22.
    m_iSize = CalcHeaderSize()
              + 4  // sendMsg
              + 4  // include
              + 4  // howManyTimes
              + 4 + custom.length  // customText
              + 4 + includeBytes.length;  // includeText
    super.Write(dos);

    // now write down broadcast data
    Writenuint32(dos, sendMsg);
    Writenuint32(dos, include);
    Writenuint32(dos, howManyTimes);
    WriteOctetString(dos, custom);
    WriteOctetString(dos, includeBytes);
    return;
  }

  public void Read(DataInputStream dis) throws IOException {
    // Fields are read in the exact order Write emits them; reordering either side shifts every
    // later field.
    sendMsg      = Readnuint32(dis);
    include      = Readnuint32(dis);
    howManyTimes = Readnuint32(dis);
    customText   = ReadOctetString(dis);
    includeText  = ReadOctetString(dis);
    return ;
  }

  public DownBroadcastEntry() {
   m_iType = 1014;
   m_iSubType = 0;
   m_iSize = 0;
  }
  public DownBroadcastEntry(Entry entry) throws IOException {
   super(entry);

   // A header whose type is not 1014 is rejected with an IOException, so a mismatched entry is
   // never wrapped as a broadcast.
   if (entry.m_iType != 1014)
    throw new IOException("INVALID CMF TYPE");
 }

}
