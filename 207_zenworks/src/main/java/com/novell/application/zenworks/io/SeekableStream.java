package com.novell.application.zenworks.io;

import java.io.IOException;

/**
 * A stream over data of known length whose position can be set.
 */
public interface SeekableStream
{
   public long length() throws IOException;

   public void seek(long pos) throws IOException;

   public void gotoEOF() throws IOException;
}
