package com.novell.application.zenworks.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes a file at any position; the file is kept (not truncated) when opened, so that an
 * interrupted transfer can resume at its end.
 */
public class SeekableFileOutputStream extends SeekableOutputStream
{
   private RandomAccessFile raf;

   public SeekableFileOutputStream(File file) throws IOException
   {
      raf = new RandomAccessFile(file, "rw");
   }

   public void write(int b) throws IOException
   {
      raf.write(b);
   }

   public void write(byte[] b, int offset, int length) throws IOException
   {
      raf.write(b, offset, length);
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
