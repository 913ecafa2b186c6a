// Stand-in for the file-system client library's NFileInputStream: reads a file context's data.
package com.novell.service.file.nw;

import com.novell.service.file.nw.naming.FileDirContext;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;

public class NFileInputStream extends FilterInputStream {
    public NFileInputStream(FileDirContext file) throws FileNotFoundException { super(new FileInputStream(file.dataFile(null))); }
}
