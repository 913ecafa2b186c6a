// Stand-in for the directory client library's NdsEMailAddress (syntax 14). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsEMailAddress extends AbstractNdsValue {
    private final long type;
    private final String address;
    public NdsEMailAddress(long type, String address) { this.type = type; this.address = address; }
    public long getType() { return type; }
    public String getAddress() { return address; }
    public int getNdsSyntaxId() { return 14; }
    Object key() { return new Object[] { type, address }; }
    public String toString() { return address; }
}
