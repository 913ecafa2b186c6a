// Stand-in for the directory client library's NdsBackLink (syntax 23). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsBackLink extends AbstractNdsValue {
    private final long remoteId;
    private final String objectName;
    public NdsBackLink(long remoteId, String objectName) { this.remoteId = remoteId; this.objectName = objectName; }
    public long getRemoteId() { return remoteId; }
    public String getObjectName() { return objectName; }
    public int getNdsSyntaxId() { return 23; }
    Object key() { return new Object[] { remoteId, objectName.toLowerCase() }; }
    public String toString() { return objectName; }
}
