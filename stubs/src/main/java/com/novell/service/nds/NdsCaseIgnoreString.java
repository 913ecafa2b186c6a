// Stand-in for the directory client library's NdsCaseIgnoreString (syntax 3). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsCaseIgnoreString extends AbstractNdsValue {
    private final String value;
    public NdsCaseIgnoreString(String value) { this.value = value; }
    public String getCaseIgnoreString() { return value; }
    public int getNdsSyntaxId() { return 3; }
    Object key() { return value.toLowerCase(); }
    public String toString() { return value; }
}
