package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * <p>
 * A utility that accepts a CMF file and dumps to System.out.
 */
public class Dump {

  public static void main(String args[]) {
    // The file name must be the first argument.
    String fileName = args[0];
    int i = 0;
    try {
      FileInputStream fis = new FileInputStream(fileName);
      DataInputStream dis = new DataInputStream(fis);
      try {
        Entry.VerifyStream(dis); //throws exception for invalid file
        // A single Entry is reused for every read.
        Entry e = new Entry();
        // The loop ends at end of input, or through an IOException for an invalid file. i then
        // counts the entries fully printed.
        while (dis.available() > 0) {
          e.Read(dis);
          e.Skip(dis);
          int iType = e.m_iType;
          System.out.println(e);
          System.out.println("");
          i++;
        }
        System.out.println("Entries Processed = " + i);
      }
      catch (IOException ioe) {
        System.out.println("Not a valid CMF File");
        System.out.println("Entries Processed = " + i);
     }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
}
