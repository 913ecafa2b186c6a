/*
 * A File that reports no parent for a UNC path with only a single backslash after its leading
 * pair, and wraps any parent it returns so the rule holds all the way up.
 */
package com.novell.application.servman.services.file;

import java.io.File;

public class NChooserFile
  extends File
{
  public NChooserFile(String path)
  {
    super(path);
  }
  
  public NChooserFile(File path, String str)
  {
    super(path, str);
  }
  
  public NChooserFile(File file)
  {
    super(file.getAbsolutePath());
  }
  
  public String getParent()
  {
    // For example, in \\srv\share both searches find index 5, so the result is null;
    // \\srv\share\dir finds 5 and 11, so File decides.
    if (getAbsolutePath().startsWith("\\\\"))
    {
      String temp = getAbsolutePath();
      if (temp.indexOf("\\", 2) == temp.lastIndexOf("\\")) {
        return null;
      }
    }
    return super.getParent();
  }
  
  public File getParentFile()
  {
    if (getAbsolutePath().startsWith("\\\\"))
    {
      String temp = getAbsolutePath();
      if (temp.indexOf("\\", 2) == temp.lastIndexOf("\\")) {
        return null;
      }
    }
    File parent = super.getParentFile();
    if (parent == null) {
      return null;
    }
    return new NChooserFile(parent);
  }
}
