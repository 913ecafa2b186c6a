/*
 * Copies an input stream to an output stream in 256-byte chunks until end of stream, while holding
 * both streams' monitors; main pipes standard input to standard output.
 */
package com.novell.application.install.dirxmlni;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopier {
  /**
   * Copy one stream to another
   */
  public static void copy(InputStream in, OutputStream out) throws IOException {

    // Locks are taken input first, then output, and neither stream is closed or flushed; read
    // returns -1 only at end of stream, so 600 bytes might arrive as 256, 256 and 88, followed by
    // -1.
    synchronized(in) {
      synchronized(out) {

        byte[] buffer = new byte[256];
        while(true) {

          int bytesRead = in.read(buffer);
          if(bytesRead == -1) {
            break;
          }
          out.write(buffer, 0, bytesRead);
        }
      }
    }
  }

  /**
   * Copies standard input to standard output
   */
  public static void main(String[] args) {
    try {
      copy(System.in, System.out);
    }
    catch(IOException e) {
      System.err.println(e);
    }
  }
}
