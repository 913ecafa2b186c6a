// Stand-in for the directory client library's NdsCaseExactString (syntax 2). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsCaseExactString extends AbstractNdsValue {
    private final String value;
    public NdsCaseExactString(String value) { this.value = value; }
    public String getCaseExactString() { return value; }
    public int getNdsSyntaxId() { return 2; }
    Object key() { return value; }
    public String toString() { return value; }
}
