package com.novell.application.zenworks.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens a file for writing; with seekable set, the stream is a SeekableFileOutputStream that
 * keeps what the file holds.
 */
public class FileOutputStreamFactory implements OutputStreamFactory
{
   private File file;
   private boolean seekable;

   public FileOutputStreamFactory(File file, boolean seekable)
   {
      this.file = file;
      this.seekable = seekable;
   }

   public OutputStream getOutputStream() throws IOException
   {
      File dir = file.getParentFile();
      if (dir != null && !dir.exists())
         dir.mkdirs();
      return seekable ? (OutputStream) new SeekableFileOutputStream(file) : new FileOutputStream(file);
   }
}
