// Stand-in for the directory client library's SessionEnumerator: walks sessions.
package com.novell.service.session;

public class SessionEnumerator implements java.util.Enumeration<Session> {
    private final java.util.Iterator<Session> it;
    SessionEnumerator(java.util.Collection<Session> c) { it = c.iterator(); }
    public boolean hasMoreElements() { return it.hasNext(); }
    public Session nextElement() { return it.next(); }
    public Session next() { return it.next(); }
}
