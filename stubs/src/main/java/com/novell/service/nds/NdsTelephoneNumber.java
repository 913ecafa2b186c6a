// Stand-in for the directory client library's NdsTelephoneNumber (syntax 10). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsTelephoneNumber extends AbstractNdsValue {
    private final String value;
    public NdsTelephoneNumber(String value) { this.value = value; }
    public String getTelephoneNumber() { return value; }
    public int getNdsSyntaxId() { return 10; }
    Object key() { return value; }
    public String toString() { return value; }
}
