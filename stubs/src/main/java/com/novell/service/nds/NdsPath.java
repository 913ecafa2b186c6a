// Stand-in for the directory client library's NdsPath (syntax 15). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsPath extends AbstractNdsValue {
    private final long nameSpaceType;
    private final String volume, path;
    public NdsPath(long nameSpaceType, String volume, String path) { this.nameSpaceType = nameSpaceType; this.volume = volume; this.path = path; }
    public long getNameSpaceType() { return nameSpaceType; }
    public String getVolumeName() { return volume; }
    public String getPath() { return path; }
    public int getNdsSyntaxId() { return 15; }
    Object key() { return new Object[] { nameSpaceType, volume.toLowerCase(), path }; }
    public String toString() { return volume + ":" + path; }
}
