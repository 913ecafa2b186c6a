// Stand-in for the file-system client library's TrusteePathEnumerator (the paths of a volume where a user is a trustee).
package com.novell.service.file.nw;

import java.util.Iterator;
import java.util.List;

public class TrusteePathEnumerator implements javax.naming.NamingEnumeration<String> {
    private final Iterator<String> it;
    public TrusteePathEnumerator(List<String> items) { it = items.iterator(); }
    private String user;
    public void setUser(String user) { this.user = user; }
    public boolean hasMore() { return it.hasNext(); }
    public String next() { return it.next(); }
    public boolean hasMoreElements() { return it.hasNext(); }
    public String nextElement() { return it.next(); }
    public void close() { }
}
