/*
 * Models a type-1017 entry holding two integers, both 0 until set. Write sends sendSnmpOn and then
 * howManyMinutes after the header, and Read takes them back in that order.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DownReportEntry extends Entry {
  public static final int ALERT_CONTAINER = 1;
  public static final int ALERT_SERVER_GROUP = 2;
  public static final int ALERT_SERVER = 3;
  public int sendSnmpOn;
  public int howManyMinutes;
  int entrySize;

  public String toString() {
   String sData = super.toString();
   sData = sData.concat(";");
   sData = sData.concat(String.valueOf(howManyMinutes));
   sData = sData.concat(";");
   return new String(sData);
  }

  public void Write(DataOutputStream dos) throws IOException {
   // The size is always the header plus 8, whatever the field values.
   entrySize = CalcHeaderSize() + 4 + 4;
   m_iSize  = entrySize;
   super.Write(dos);
   Writenuint32(dos, sendSnmpOn);
   Writenuint32(dos, howManyMinutes);
  }

  public void Read(DataInputStream dis) throws IOException {
   sendSnmpOn = Readnuint32(dis);
   howManyMinutes = Readnuint32(dis);
   return;
  }

  public DownReportEntry() {
   m_iType = 1017;
   m_iSubType = 0;
   m_iSize = 0;
  }

  public DownReportEntry(Entry entry) throws IOException {
   super(entry);
   // Throws IOException for any type other than 1017.
   if (entry.m_iType != 1017)
    throw new IOException("INVALID CMF TYPE");
 }

}
