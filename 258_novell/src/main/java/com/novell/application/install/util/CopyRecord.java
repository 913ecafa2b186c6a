/*
 * Holds a path, an integer of file attributes and a filter string as public mutable fields.
 */
package com.novell.application.install.util;

public class CopyRecord
{
  public String path = null;
  public int fileAttributes = 0;
  public String fileGroupFilterString = null;
}
