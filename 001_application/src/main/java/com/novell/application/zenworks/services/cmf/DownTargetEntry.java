/*
 * Handles a type-1015 entry of one integer, sendMsg (defaulting to 0), and one string. Write sizes
 * the entry, writes the header through the parent, then sendMsg and includeText. Read takes them
 * in that same order.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DownTargetEntry extends Entry {

  public int sendMsg = 0;
  public String includeText;

  public String toString() {
    String sData = super.toString();
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(sendMsg));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(includeText));
    return new String(sData);
  }


  public void Write(DataOutputStream dos) throws IOException {
    byte []include;
    // includeText has no default. The value "abc" gives the header plus 4 plus 4 plus 3.
    include = includeText.getBytes();

    m_iSize = CalcHeaderSize()
              + 4  // sendMsg
              + 4 + include.length;  // includeText
    super.Write(dos);

    // now write down targeting data
    Writenuint32(dos, sendMsg);
    WriteOctetString(dos, include);
    return;
  }

  public void Read(DataInputStream dis) throws IOException {
    // Read order mirrors Write, so changing one without the other would make the integer and the
    // string's length trade places.
    sendMsg      = Readnuint32(dis);
    includeText  = ReadOctetString(dis);
    return ;
  }

  public DownTargetEntry() {
   m_iType = 1015;
   m_iSubType = 0;
   m_iSize = 0;
  }

  public DownTargetEntry(Entry entry) throws IOException {
   super(entry);

   // Rejects entries not of type 1015 with an IOException.
   if (entry.m_iType != 1015)
    throw new IOException("INVALID CMF TYPE");
 }

}
