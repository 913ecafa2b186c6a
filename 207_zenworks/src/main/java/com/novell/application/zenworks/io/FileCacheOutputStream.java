/*
 * Writes a file through a RandomAccessFile while streams from getInputStream read the same file at
 * the same time, each through its own read-only handle paired with this object. The read methods
 * run under this object's monitor. When a read hits end of file before the writer has closed, it
 * waits on the monitor and retries. Writes wake waiting readers through notifyReaders. Close sets
 * closed and wakes everyone, so a reader waiting at the end then gets -1. The closed and
 * someoneWaiting flags are shared under that monitor.
 */
package com.novell.application.zenworks.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

public class FileCacheOutputStream extends SeekableOutputStream implements InputStreamFactory
{
   private RandomAccessFile raf;
   private File file;
   private boolean closed = true;
   private boolean someoneWaiting = false;
   private long closedFileSize;

   public FileCacheOutputStream(String filePath) throws IOException
   {
      this(new File(filePath));
   }

   public FileCacheOutputStream(File file) throws IOException
   {
      this.file = file;
      raf = new RandomAccessFile(file, "rw");
      closed = false;
   }

   synchronized public void close() throws IOException
   {
      try
      {
         raf.close();
      }
      finally
      {
         // This is in finally so that even a failed close marks the stream closed and releases
         // every waiting reader.
         closed = true;
         notifyAll();
      }
   }

   public void write(byte[] b, int offset, int length) throws IOException
   {
      raf.write(b, offset, length);
      notifyReaders();
   }

   public void write(int b) throws IOException
   {
      raf.write(b);
      notifyReaders();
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

   public InputStream getInputStream() throws IOException
   {
      // Opening for reading is tried up to ten times and the tenth failure is rethrown, so the
      // trailing return null is not reached.
      for (int tries = 0; tries < 10; tries++)
      {
         try
         {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            return new FileCacheInputStream(this, raf);
         }
         catch (IOException ie)
         {
            if (tries == 9) throw ie;
         }
      }
      return null; // should never happen
   }

   synchronized int read(RandomAccessFile raf, byte[] b, int offset, int length)
      throws IOException
   {
      for (;;)
      {
         int read = raf.read(b, offset, length);
         // -1 is returned only after the writer has closed; before that, end of file means the
         // reader has caught up with the writer and must wait.
         if ((read != -1) || closed) return read;
         waitForData();
      }
   }

   synchronized public int read(RandomAccessFile raf) throws IOException
   {
      for (;;)
      {
         int read = raf.read();
         if ((read != -1) || closed) return read;
         waitForData();
      }
   }

   private void notifyReaders()
   {
      synchronized (this)
      {
         if (someoneWaiting)
         {
            notifyAll();
            // The flag is cleared after one notifyAll, so later writes with no waiter skip the
            // notify; each waiter sets it again before it waits.
            someoneWaiting = false;
         }
      }
   }

   private void waitForData() throws IOException
   {
      try
      {
         synchronized (this)
         {
            someoneWaiting = true;
            wait();
         }
      } catch (InterruptedException ie)
      {
         // An interrupt while waiting is rethrown as InterruptedIOException, so callers see it as
         // an I/O failure.
         throw new InterruptedIOException();
      }
   }
}
