// Stand-in for the directory client library's NdsNetAddress (syntax 12). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsNetAddress extends AbstractNdsValue {
    private final int type;
    private final byte[] address;
    public NdsNetAddress(long type, byte[] address) { this.type = (int) type; this.address = address.clone(); }
    public int getType() { return type; }
    public byte[] getAddress() { return address.clone(); }
    public int getLength() { return address.length; }
    public int getNdsSyntaxId() { return 12; }
    Object key() { return new Object[] { type, address }; }
    public String toString() {
        StringBuilder b = new StringBuilder(type + ":");
        for (byte x : address) b.append(String.format("%02X", x));
        return b.toString();
    }
}
