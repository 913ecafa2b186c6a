// Stand-in for the directory client library's Address: a network address (type and bytes) a session manager is pointed at.
package com.novell.service.session.xplat;

public class Address implements java.io.Serializable {
    private final int type;
    private final byte[] address;
    public Address(int type, byte[] address) { this.type = type; this.address = address.clone(); }
    public int getType() { return type; }
    public byte[] getAddress() { return address.clone(); }
}
