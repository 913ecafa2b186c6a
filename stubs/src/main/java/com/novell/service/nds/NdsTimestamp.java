// Stand-in for the directory client library's NdsTimestamp (syntax 19). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsTimestamp extends AbstractNdsValue {
    private final long seconds;
    private final int replica, event;
    public NdsTimestamp(long seconds, int replica, int event) { this.seconds = seconds; this.replica = replica; this.event = event; }
    public long getWholeSeconds() { return seconds; }
    public int getReplicaNumber() { return replica; }
    public int getEventId() { return event; }
    public int getNdsSyntaxId() { return 19; }
    Object key() { return new Object[] { seconds, replica, event }; }
    public String toString() { return seconds + ";" + replica + ";" + event; }
}
