package com.novell.application.zenworks.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens a stream to write some data.
 */
public interface OutputStreamFactory
{
   public OutputStream getOutputStream() throws IOException;
}
