// Stand-in for the file-system client library's DataAccessable: a context whose data can be streamed.
package com.novell.java.io;

public interface DataAccessable {
    boolean supportsRandomAccess();

    /** The local file holding the data: the context's own file, or (for a directory) its child name. */
    java.io.File dataFile(String name) throws java.io.FileNotFoundException;
}
