// Stand-in for the directory client library's NdsPrintableString (syntax 4). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsPrintableString extends AbstractNdsValue {
    private final String value;
    public NdsPrintableString(String value) { this.value = value; }
    public String getPrintableString() { return value; }
    public int getNdsSyntaxId() { return 4; }
    Object key() { return value; }
    public String toString() { return value; }
}
