// Stand-in for the file-system client library's NOutputStream: writes a file (created or emptied) in a
// directory context, or the content of a stream attribute.
package com.novell.java.io;

import com.novell.service.nds.net.NetStream;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public class NOutputStream extends FilterOutputStream {
    public NOutputStream(String name, DataAccessable directory) throws IOException { super(new FileOutputStream(directory.dataFile(name))); }
    public NOutputStream(NetStream stream) throws IOException { super(stream.openOutput()); }
}
