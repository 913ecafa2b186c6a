// Stand-in for the file-system client library's TrusteeEnumerator (the trustees of one file or directory).
package com.novell.service.file.nw;

import java.util.Iterator;
import java.util.List;

public class TrusteeEnumerator implements javax.naming.NamingEnumeration<Trustee> {
    private final Iterator<Trustee> it;
    public TrusteeEnumerator(List<Trustee> items) { it = items.iterator(); }
    public boolean hasMore() { return it.hasNext(); }
    public Trustee next() { return it.next(); }
    public boolean hasMoreElements() { return it.hasNext(); }
    public Trustee nextElement() { return it.next(); }
    public void close() { }
}
