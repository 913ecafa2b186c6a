// Stand-in for the directory client library's NdsBoolean (syntax 7). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsBoolean extends AbstractNdsValue {
    private final boolean value;
    public NdsBoolean(boolean value) { this.value = value; }
    public boolean getBoolean() { return value; }
    public int getNdsSyntaxId() { return 7; }
    Object key() { return value; }
    public String toString() { return String.valueOf(value); }
}
