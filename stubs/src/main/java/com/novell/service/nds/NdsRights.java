// Stand-in for the directory client library's NdsRights: a set of effective rights bits.
package com.novell.service.nds;

public class NdsRights implements java.io.Serializable {
    protected final long rights;
    public NdsRights(long rights) { this.rights = rights; }
    public long getRights() { return rights; }
    public String toString() { return Long.toHexString(rights); }
}
