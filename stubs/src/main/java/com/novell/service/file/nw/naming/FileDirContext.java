// Stand-in for the file-system client library's context of a file on a server volume (see DirEntryDirContext).
package com.novell.service.file.nw.naming;

import java.util.Hashtable;

public class FileDirContext extends DirEntryDirContext {
    FileDirContext(String server, String volume, String path, Hashtable<Object, Object> env) { super(server, volume, path, env); }
}
