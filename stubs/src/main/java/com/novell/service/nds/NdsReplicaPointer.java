// Stand-in for the directory client library's NdsReplicaPointer (syntax 16). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsReplicaPointer extends AbstractNdsValue {
    private final String server;
    private final int type, number;
    private final NdsNetAddress[] addresses;
    public NdsReplicaPointer(String server, int type, int number, NdsNetAddress[] addresses) {
        this.server = server; this.type = type; this.number = number; this.addresses = addresses == null ? new NdsNetAddress[0] : addresses.clone();
    }
    public String getServerName() { return server; }
    public int getReplicaType() { return type; }
    public int getReplicaNumber() { return number; }
    public int getCount() { return addresses.length; }
    public NdsNetAddress[] getReplicaAddressHint() { return addresses.clone(); }
    public int getNdsSyntaxId() { return 16; }
    Object key() { return new Object[] { server.toLowerCase(), type, number, addresses }; }
    public String toString() { return server + ";" + type + ";" + number; }
}
