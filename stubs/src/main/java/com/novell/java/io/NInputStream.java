// Stand-in for the file-system client library's NInputStream: reads the data of a file context.
package com.novell.java.io;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public class NInputStream extends FilterInputStream {
    public NInputStream(DataAccessable source) throws IOException { super(new FileInputStream(source.dataFile(null))); }
}
