// Stand-in for the file-system client library's VolumeRestrictionEnumerator (the space limits set on a volume (all, or one user's)).
package com.novell.service.file.nw;

import java.util.Iterator;
import java.util.List;

public class VolumeRestrictionEnumerator implements javax.naming.NamingEnumeration<VolumeRestriction> {
    private final Iterator<VolumeRestriction> it;
    public VolumeRestrictionEnumerator(List<VolumeRestriction> items) { it = items.iterator(); }
    private String user;
    /** Names the user whose limit the enumerator gives (kept for the caller; the list is already filtered). */
    public void setUser(String user) { this.user = user; }
    public boolean hasMore() { return it.hasNext(); }
    public VolumeRestriction next() { return it.next(); }
    public boolean hasMoreElements() { return it.hasNext(); }
    public VolumeRestriction nextElement() { return it.next(); }
    public void close() { }
}
