// Stand-in for the directory client library's NdsDistinguishedName (syntax 1). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsDistinguishedName extends AbstractNdsValue {
    private final String value;
    public NdsDistinguishedName(String value) { this.value = value; }
    public String getDistinguishedName() { return value; }
    public int getNdsSyntaxId() { return 1; }
    Object key() { return value.toLowerCase(); }
    public String toString() { return "Distinguished Name " + value; }
}
