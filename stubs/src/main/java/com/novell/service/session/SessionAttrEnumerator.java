// Stand-in for the directory client library's SessionAttrEnumerator: walks the attributes of a session.
package com.novell.service.session;

public class SessionAttrEnumerator implements java.util.Enumeration<SessionAttr> {
    private final java.util.Iterator<SessionAttr> it;
    SessionAttrEnumerator(java.util.Collection<SessionAttr> c) { it = c.iterator(); }
    public boolean hasMoreElements() { return it.hasNext(); }
    public SessionAttr nextElement() { return it.next(); }
}
