package com.novell.application.zenworks.io;

import java.io.IOException;
import java.io.OutputStream;

abstract public class SeekableOutputStream extends OutputStream implements SeekableStream
{
   // length of data available in this stream
   abstract public long length() throws IOException;

   // set position in stream
   abstract public void seek(long pos) throws IOException;

   // set the position to the end of the stream.
   abstract public void gotoEOF() throws IOException;
}
