// Stand-in for the file-system client library's NFile: a file of a server volume.
package com.novell.java.io;

public interface NFile {
    /** The size in bytes. */
    long length();
}
