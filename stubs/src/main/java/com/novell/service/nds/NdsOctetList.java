// Stand-in for the directory client library's NdsOctetList (syntax 13). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsOctetList extends AbstractNdsValue {
    private final byte[][] value;
    public NdsOctetList(byte[][] value) { this.value = value.clone(); }
    public byte[][] getOctetList() { return value.clone(); }
    public int getNdsSyntaxId() { return 13; }
    Object key() { return value; }
}
