package com.novell.application.zenworks.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a stream to read some data from its start.
 */
public interface InputStreamFactory
{
   public InputStream getInputStream() throws IOException;
}
