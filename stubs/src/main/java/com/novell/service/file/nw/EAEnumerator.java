// Stand-in for the file-system client library's EAEnumerator (the extended attributes of a file).
package com.novell.service.file.nw;

import java.util.Iterator;
import java.util.List;

public class EAEnumerator implements javax.naming.NamingEnumeration<ExtendedAttribute> {
    private final Iterator<ExtendedAttribute> it;
    public EAEnumerator(List<ExtendedAttribute> items) { it = items.iterator(); }
    public boolean hasMore() { return it.hasNext(); }
    public ExtendedAttribute next() { return it.next(); }
    public boolean hasMoreElements() { return it.hasNext(); }
    public ExtendedAttribute nextElement() { return it.next(); }
    public void close() { }
}
