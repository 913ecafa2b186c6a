// Stand-in for the directory client library's NdsCaseIgnoreList (syntax 6). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsCaseIgnoreList extends AbstractNdsValue {
    private final String[] value;
    public NdsCaseIgnoreList(String[] value) { this.value = value.clone(); }
    public String[] getCaseIgnoreList() { return value.clone(); }
    public int getNdsSyntaxId() { return 6; }
    Object key() { return String.join("\n", value).toLowerCase(); }
    public String toString() { return String.join(", ", value); }
}
