/*
 * Reads a file through a RandomAccessFile, so reads can start at any offset set by seek or
 * gotoEOF.
 */
package com.novell.application.zenworks.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a file from any position.
 */
public class SeekableFileInputStream extends SeekableInputStream
{
   private RandomAccessFile raf;

   public SeekableFileInputStream(File file) throws IOException
   {
      // Opens read-only; a missing file makes the constructor throw.
      raf = new RandomAccessFile(file, "r");
   }

   public int read() throws IOException
   {
      // Returns -1 at the end of the file.
      return raf.read();
   }

   public int read(byte[] b, int offset, int length) throws IOException
   {
      return raf.read(b, offset, length);
   }

   public long length() throws IOException
   {
      return raf.length();
   }

   public void seek(long pos) throws IOException
   {
      raf.seek(pos);
   }

   public void gotoEOF() throws IOException
   {
      raf.seek(raf.length());
   }

   public void close() throws IOException
   {
      raf.close();
   }
}
