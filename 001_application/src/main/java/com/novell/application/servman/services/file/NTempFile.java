/*
 * Picks an unused file name by adding "_SCR", a counter and an extension to a base name; main
 * exercises it by creating four such files in turn. CreateTmpFile only tests for existence and
 * never creates the file, so the name stays free only until something creates it. Because main
 * writes each file before asking for the next, successive calls return _SCR0, _SCR1, and so on.
 */
package com.novell.application.servman.services.file;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NTempFile {

  public static File CreateTmpFile(String filename, String ext) {
    final String TMP_SFX = "_SCR";

    File result = null;

    int i = 0;

    // For base "tmp/log" and ext "txt", the first candidate is tmp/log_SCR0.txt.
    result = new File(filename + TMP_SFX + i + "." + ext);

    // check to see if a tempfile with ext has
    // been created previously
    while(result.exists()) {
      i++;
      result = new File(filename + TMP_SFX + i + "." + ext);
    }

    return result;
  }

  public static void main(String args[]) {
    try {
      // The Java literal is a single backslash, so the names come out as \_SCR0.duh, \_SCR1.duh
      // and so on.
      final String PREFIX = "\\";
      final String SUFFIX = "duh";

      File pFile = CreateTmpFile(PREFIX, SUFFIX);
      FileOutputStream os = new FileOutputStream(pFile);
      DataOutputStream dos = new DataOutputStream(os);
      // writeBytes writes only the low byte of each char, with no length prefix.
      dos.writeBytes(pFile.getName());
      dos.writeBytes(" - ");
      dos.writeBytes(pFile.getAbsolutePath());
      dos.close();
      os.close();

      File pFile2 = CreateTmpFile(PREFIX, SUFFIX);
      FileOutputStream os2 = new FileOutputStream(pFile2);
      DataOutputStream dos2 = new DataOutputStream(os2);
      // writeUTF puts a two-byte length before each string, so these files differ in layout from
      // the first.
      dos2.writeUTF(pFile2.getName());
      dos2.writeUTF(" - ");
      dos2.writeUTF(pFile2.getAbsolutePath());
      dos2.close();
      os2.close();

      File pFile3 = CreateTmpFile(PREFIX, SUFFIX);
      FileOutputStream os3 = new FileOutputStream(pFile3);
      DataOutputStream dos3 = new DataOutputStream(os3);
      dos3.writeUTF(pFile3.getName());
      dos3.writeUTF(" - ");
      dos3.writeUTF(pFile3.getAbsolutePath());
      dos3.close();
      os3.close();

      File pFile4 = CreateTmpFile(PREFIX, SUFFIX);
      FileOutputStream os4 = new FileOutputStream(pFile4);
      DataOutputStream dos4 = new DataOutputStream(os4);
      dos4.writeUTF(pFile4.getName());
      dos4.writeUTF(" - ");
      dos4.writeUTF(pFile4.getAbsolutePath());
      dos4.close();
      os4.close();
    } catch(IOException ioe) {
      ioe.printStackTrace();
    }
  }
}
