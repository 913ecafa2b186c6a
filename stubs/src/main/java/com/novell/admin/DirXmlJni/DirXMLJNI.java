// Stand-in for the directory-sync engine's native session (DirXMLJNI) that reads and writes the
// replication filter of a server. Without the engine, filters are kept as files: one file per
// server, named after the server's unrooted name, in the folder named by the system property
// dirxml.filter.dir. A server with no filter file (or no folder set) has no filter support:
// getErrorCode() then gives -601 (no such entry).
package com.novell.admin.DirXmlJni;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DirXMLJNI {
    public static final int ERR_NO_SUCH_ENTRY = -601;
    public static final int ERR_IO = -1;

    private final String server;
    private int errorCode;

    /** Each name may end in a NUL char, as the native session expects. */
    public DirXMLJNI(String treeName, String context, String serverName) {
        server = strip(serverName);
    }

    private static String strip(String s) {
        int nul = s.indexOf('\0');
        return nul < 0 ? s : s.substring(0, nul);
    }

    private File file() {
        String dir = System.getProperty("dirxml.filter.dir");
        return dir == null ? null : new File(dir, server + ".xml");
    }

    /** The server's replication filter, or null (error code set) when it has none. */
    public String GetReplicationFilter() {
        File f = file();
        if (f == null || !f.isFile()) {
            errorCode = ERR_NO_SUCH_ENTRY;
            return null;
        }
        try {
            errorCode = 0;
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            errorCode = ERR_IO;
            return null;
        }
    }

    /** Stores the server's replication filter. */
    public void SetReplicationFilter(String filter) {
        File f = file();
        if (f == null) {
            errorCode = ERR_NO_SUCH_ENTRY;
            return;
        }
        try {
            Files.write(f.toPath(), filter.getBytes(StandardCharsets.UTF_8));
            errorCode = 0;
        } catch (IOException e) {
            errorCode = ERR_IO;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
