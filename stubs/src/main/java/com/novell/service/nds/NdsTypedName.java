// Stand-in for the directory client library's NdsTypedName (syntax 25). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsTypedName extends AbstractNdsValue {
    private final String objectName;
    private final long level, interval;
    public NdsTypedName(String objectName, long level, long interval) { this.objectName = objectName; this.level = level; this.interval = interval; }
    public String getObjectName() { return objectName; }
    public long getLevel() { return level; }
    public long getInterval() { return interval; }
    public int getNdsSyntaxId() { return 25; }
    Object key() { return new Object[] { objectName.toLowerCase(), level, interval }; }
    public String toString() { return objectName + ";" + level + ";" + interval; }
}
