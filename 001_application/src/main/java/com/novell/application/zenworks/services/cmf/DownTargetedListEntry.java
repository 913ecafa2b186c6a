/*
 * Holds a type-1020 entry of three strings: an entry name, a class name and an attribute name.
 * Write stores the size in entrySize and m_iSize, writes the header through the parent and then
 * the three strings. Read restores them in the same order, and toString joins them after the
 * parent's text with semicolons.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DownTargetedListEntry extends Entry {

  public String entryName;
  public String className;
  public String attributeName;
  int entrySize;

  public String toString() {
    String sData = super.toString();
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(entryName));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(className));
    sData = sData.concat(";");
    sData = sData.concat(String.valueOf(attributeName));
    return new String(sData);
  }

  public void Write(DataOutputStream dos) throws IOException {
    byte []entry;
    byte []classname;
    byte []attribute;
    // All three must be non-null. Byte lengths of 5, 4 and 2 give the header plus 23.
    entry = entryName.getBytes();
    classname = className.getBytes();
    attribute = attributeName.getBytes();
    entrySize = CalcHeaderSize() + 4 + entry.length + 4 + classname.length + 4 + attribute.length;
    m_iSize  = entrySize;
    super.Write(dos);
    WriteOctetString(dos, entry);
    WriteOctetString(dos, classname);
    WriteOctetString(dos, attribute);
  }

  public void Read(DataInputStream dis) throws IOException {
    // The three reads must stay in Write's order; a swap would put one field's text into another
    // without raising any error.
    entryName = ReadOctetString(dis);
    className = ReadOctetString(dis);
    attributeName = ReadOctetString(dis);
    return;
  }

  public DownTargetedListEntry() {
    m_iType = 1020;
    m_iSubType = 0;
    m_iSize = 0;
  }

  public DownTargetedListEntry(Entry entry) throws IOException {
   super(entry);
   // Throws IOException unless the type is 1020.
   if (entry.m_iType != 1020)
    throw new IOException("INVALID CMF TYPE");
 }

}
