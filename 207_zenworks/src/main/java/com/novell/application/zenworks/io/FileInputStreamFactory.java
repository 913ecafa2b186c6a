package com.novell.application.zenworks.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file for reading; with seekable set, the stream is a SeekableInputStream.
 */
public class FileInputStreamFactory implements InputStreamFactory
{
   private File file;
   private boolean seekable;

   public FileInputStreamFactory(File file, boolean seekable)
   {
      this.file = file;
      this.seekable = seekable;
   }

   public InputStream getInputStream() throws IOException
   {
      return seekable ? (InputStream) new SeekableFileInputStream(file) : new FileInputStream(file);
   }
}
