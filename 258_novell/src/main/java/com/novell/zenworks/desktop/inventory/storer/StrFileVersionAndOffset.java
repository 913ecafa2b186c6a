/*
 * A mutable pair of an offset and a version, printed by toString as "(offset,version)".
 */
package com.novell.zenworks.desktop.inventory.storer;

public class StrFileVersionAndOffset
{
  public int version;

  public long offset;

  public StrFileVersionAndOffset(long offset, int version)
  {
    this.offset = offset;
    this.version = version;
  }
  public String toString() {
    return "(" + offset + "," + version + ")";
  }
}
