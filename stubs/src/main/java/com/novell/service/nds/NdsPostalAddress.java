// Stand-in for the directory client library's NdsPostalAddress (syntax 18). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsPostalAddress extends AbstractNdsValue {
    private final String[] value;
    public NdsPostalAddress(String[] value) { this.value = value.clone(); }
    public String[] getPostalAddress() { return value.clone(); }
    public int getNdsSyntaxId() { return 18; }
    Object key() { return String.join("\n", value).toLowerCase(); }
    public String toString() { return String.join(", ", value); }
}
