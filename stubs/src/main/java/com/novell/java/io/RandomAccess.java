// Stand-in for the file-system client library's RandomAccess: reads and writes a file context at any position.
package com.novell.java.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccess {
    private final RandomAccessFile file;

    /** Opens the file for reading and writing; a read-only file fails with FileNotFoundException("35216"). */
    public RandomAccess(DataAccessable source) throws FileNotFoundException {
        java.io.File f = source.dataFile(null);
        if (f.exists() && !f.canWrite()) throw new FileNotFoundException("35216");
        file = new RandomAccessFile(f, "rw");
    }

    public int read() throws IOException { return file.read(); }
    public int read(byte[] b) throws IOException { return file.read(b); }
    public int read(byte[] b, int off, int len) throws IOException { return file.read(b, off, len); }
    public void write(int b) throws IOException { file.write(b); }
    public void write(byte[] b) throws IOException { file.write(b); }
    public void write(byte[] b, int off, int len) throws IOException { file.write(b, off, len); }
    public int getPosition() throws IOException { return (int) file.getFilePointer(); }
    public void setPosition(int p) throws IOException { file.seek(p); }
    public int skipBytes(int n) throws IOException { return file.skipBytes(n); }
    public void close() throws IOException { file.close(); }
}
