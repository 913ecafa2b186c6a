package com.novell.application.zenworks.io;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a file that a FileCacheOutputStream is still writing: at the end of the data written so
 * far, a read waits for more until the writer closes.
 */
class FileCacheInputStream extends SeekableInputStream
{
   private FileCacheOutputStream writer;
   private RandomAccessFile raf;

   FileCacheInputStream(FileCacheOutputStream writer, RandomAccessFile raf)
   {
      this.writer = writer;
      this.raf = raf;
   }

   public int read() throws IOException
   {
      return writer.read(raf);
   }

   public int read(byte[] b, int offset, int length) throws IOException
   {
      return writer.read(raf, b, offset, length);
   }

   public long length() throws IOException
   {
      return writer.length();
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
