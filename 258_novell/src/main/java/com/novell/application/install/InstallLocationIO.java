/*
 * A RandomAccessFile that also keeps the file's name and its last-modified time as read when it
 * was opened. toString returns that name, and lastModified returns the saved time, which later
 * writes through this object do not update.
 */
package com.novell.application.install;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

public class InstallLocationIO extends RandomAccessFile {

  private String fileName;
  private Date date;

  public InstallLocationIO(File file, String s) throws IOException {

    super(file, s);

    fileName = file.toString();

    // File.lastModified gives 0 if the time can't be read, which yields a Date at the epoch.
    long filedate = file.lastModified();

    date = new Date(filedate);
  }

  public InstallLocationIO(String fileName, String s) throws IOException {

    super(fileName, s);

    this.fileName = fileName;

    File file = new File(this.fileName);

    long filedate = file.lastModified();

    date = new Date(filedate);
  }

  public Date lastModified() {
    return date;
  }

  public String toString() {
    return fileName;
  }
}
