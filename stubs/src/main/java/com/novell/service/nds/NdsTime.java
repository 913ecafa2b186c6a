// Stand-in for the directory client library's NdsTime (syntax 24; seconds since 1970, an integer value).
package com.novell.service.nds;

public class NdsTime extends NdsInteger {
    public NdsTime(java.util.Date date) { super(date.getTime() / 1000); }
    public NdsTime(long seconds) { super(seconds); }
    public java.util.Date getDate() { return new java.util.Date(value * 1000); }
    public long getTime() { return value; }
    public java.util.GregorianCalendar getGregorianCalendar() {
        java.util.GregorianCalendar c = new java.util.GregorianCalendar();
        c.setTime(getDate());
        return c;
    }
    public int getNdsSyntaxId() { return 24; }
    public String toString() { return String.valueOf(value); }
}
