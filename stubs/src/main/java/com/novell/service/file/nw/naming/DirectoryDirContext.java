// Stand-in for the file-system client library's context of a directory on a server volume (see
// DirEntryDirContext); its space figures are those of the local file store holding the volume.
package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.DirectorySpaceInformation;
import com.novell.service.file.nw.NetwareDirectory;

import java.util.Hashtable;

public class DirectoryDirContext extends DirEntryDirContext implements NetwareDirectory {
    DirectoryDirContext(String server, String volume, String path, Hashtable<Object, Object> env) { super(server, volume, path, env); }

    public DirectorySpaceInformation getDirectorySpaceInformation() {
        DirectorySpaceInformation d = new DirectorySpaceInformation();
        d.volName = volume;
        d.sectorsPerBlock = 8;
        d.totalBlocks = file.getTotalSpace() / 4096;
        d.availableBlocks = file.getUsableSpace() / 4096;
        d.maxAvailable = d.availableBlocks;
        String[] inside = file.list();
        d.totalDirEntries = inside == null ? 0 : inside.length;
        d.currentUse = d.totalBlocks - file.getFreeSpace() / 4096;
        return d;
    }
}
