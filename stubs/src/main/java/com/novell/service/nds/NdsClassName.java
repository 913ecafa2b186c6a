// Stand-in for the directory client library's NdsClassName (syntax 20). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsClassName extends AbstractNdsValue {
    private final String value;
    public NdsClassName(String value) { this.value = value; }
    public String getClassName() { return value; }
    public int getNdsSyntaxId() { return 20; }
    Object key() { return value.toLowerCase(); }
    public String toString() { return value; }
}
