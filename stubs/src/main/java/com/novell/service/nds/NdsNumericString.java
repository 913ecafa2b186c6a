// Stand-in for the directory client library's NdsNumericString (syntax 5). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsNumericString extends AbstractNdsValue {
    private final String value;
    public NdsNumericString(String value) { this.value = value; }
    public String getNumericString() { return value; }
    public int getNdsSyntaxId() { return 5; }
    Object key() { return value; }
    public String toString() { return value; }
}
