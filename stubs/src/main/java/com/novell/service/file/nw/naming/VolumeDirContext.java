// Stand-in for the file-system client library's VolumeDirContext: the context of a server volume
// (the volume root's own members are in VolumeRootDirContext).
package com.novell.service.file.nw.naming;

import java.util.Hashtable;

public abstract class VolumeDirContext extends DirectoryDirContext {
    VolumeDirContext(String server, String volume, Hashtable<Object, Object> env) { super(server, volume, "", env); }
}
