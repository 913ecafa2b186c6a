// Stand-in for the directory client library's NdsOctetString (syntax 9). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsOctetString extends AbstractNdsValue {
    private final byte[] value;
    public NdsOctetString(byte[] value) { this.value = value == null ? new byte[0] : value.clone(); } // none: empty, as the tree keeps a definition without an ASN.1 name
    public byte[] getOctetString() { return value.clone(); }
    public int getLength() { return value.length; }
    public int getNdsSyntaxId() { return 9; }
    Object key() { return value; }
    public String toString() { return new String(value); }
}
