/*
 * Represents a type-1012 entry of six integer settings, all defaulting to 0. Write sets the size,
 * writes the header through the parent, then the six values. Read fills them in the same order.
 * toString lists them after the parent's text, separated by semicolons.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DownProcedureEntry extends Entry {

  public int triggerOn = 0;
  public int disableLoginOn = 0;
  public int dropConnectionOn = 0;
  public int triggerMinutes = 0;
  public int disableLoginMinutes = 0;
  public int dropConnectionSeconds = 0;


  public String toString() {
    String sData = super.toString();
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(triggerOn));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(disableLoginOn));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(dropConnectionOn));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(triggerMinutes));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(disableLoginMinutes));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(dropConnectionSeconds));
    return new String(sData);
  }


  public void Write(DataOutputStream dos) throws IOException {
    // The size never depends on field values: six 4-byte integers always add 24 to the header.
    m_iSize = CalcHeaderSize()
              + 4  // triggerOn
              + 4  // disableLoginOn
              + 4  // dropConnectionOn
              + 4  // triggerMinutes
              + 4  // disableLoginMinutes
              + 4;  // dropConnectionSeconds
    super.Write(dos);

    // now write down procedure data
    Writenuint32(dos, triggerOn);
    Writenuint32(dos, disableLoginOn);
    Writenuint32(dos, dropConnectionOn);
    Writenuint32(dos, triggerMinutes);
    Writenuint32(dos, disableLoginMinutes);
    Writenuint32(dos, dropConnectionSeconds);
    return;
  }

  public void Read(DataInputStream dis) throws IOException {
    // Each Readnuint32 call consumes the next integer, so this sequence must match the Write order
    // exactly or each later field takes a neighbour's value.
    triggerOn = Readnuint32(dis);
    disableLoginOn = Readnuint32(dis);
    dropConnectionOn = Readnuint32(dis);
    triggerMinutes = Readnuint32(dis);
    disableLoginMinutes = Readnuint32(dis);
    dropConnectionSeconds = Readnuint32(dis);
    return ;
  }

  public DownProcedureEntry() {
   m_iType = 1012;
   m_iSubType = 0;
   m_iSize = 0;
  }

  public DownProcedureEntry(Entry entry) throws IOException {
   super(entry);

   // Any entry whose type is not 1012 is refused with an IOException.
   if (entry.m_iType != 1012)
    throw new IOException("INVALID CMF TYPE");
 }

}
