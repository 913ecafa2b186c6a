// Stand-in for the directory client library's NdsRights: a set of effective rights bits.
package com.novell.service.nds;

public class NdsRights implements java.io.Serializable {
    protected final int rights;
    public NdsRights(long rights) { this.rights = (int) rights; }
    public int getRights() { return rights; }
    public String toString() { return Integer.toHexString(rights); }
}
