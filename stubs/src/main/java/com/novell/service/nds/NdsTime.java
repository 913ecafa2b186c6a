// Stand-in for the directory client library's NdsTime (syntax 24; seconds since 1970). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsTime extends AbstractNdsValue {
    private final long seconds;
    public NdsTime(java.util.Date date) { this.seconds = date.getTime() / 1000; }
    public NdsTime(long seconds) { this.seconds = seconds; }
    public java.util.Date getDate() { return new java.util.Date(seconds * 1000); }
    public long getTime() { return seconds; }
    public java.util.GregorianCalendar getGregorianCalendar() {
        java.util.GregorianCalendar c = new java.util.GregorianCalendar();
        c.setTime(getDate());
        return c;
    }
    public int getNdsSyntaxId() { return 24; }
    Object key() { return seconds; }
    public String toString() { return getDate().toString(); }
}
