// Stand-in for the directory client library (JNI) class novell.jclient.JCNetworkAddress: a network address (type 0 IPX, 1 IP, 8 UDP, 9 TCP and its bytes).
package novell.jclient;

import java.net.InetAddress;

public class JCNetworkAddress implements java.io.Serializable {
    public static final int IPX = 0, IP = 1, UDP = 8, TCP = 9;
    private final int type;
    private final byte[] address;

    public JCNetworkAddress(int type, byte[] address) { this.type = type; this.address = address.clone(); }

    /** An IP address; TCP and UDP addresses carry the port in front of the four address bytes. */
    public JCNetworkAddress(int type, InetAddress host, long port) { this(type, ip(type, host.getAddress(), port)); }

    public JCNetworkAddress(int type, String host, long port) { this(type, lookup(host), port); }

    private static InetAddress lookup(String host) {
        try {
            return InetAddress.getByName(host);
        } catch (java.net.UnknownHostException e) {
            throw new IllegalArgumentException("unknown host " + host, e);
        }
    }

    public JCNetworkAddress(int type, byte a, byte b, byte c, byte d, long port) { this(type, ip(type, new byte[] { a, b, c, d }, port)); }

    /** An IPX address: network, node, socket. */
    public JCNetworkAddress(long network, long node, long socket) {
        this(IPX, java.nio.ByteBuffer.allocate(12).putInt((int) network).putShort((short) (node >> 32)).putInt((int) node)
                .putShort((short) socket).array());
    }

    private static byte[] ip(int type, byte[] a, long port) {
        if (type == IP) return a;
        return java.nio.ByteBuffer.allocate(6).putShort((short) port).put(a, 0, 4).array();
    }

    public int getType() { return type; }
    public byte[] getAddress() { return address.clone(); }

    /** The four IP bytes of an IP, UDP or TCP address (null for others). */
    byte[] ipBytes() {
        if (type == IP && address.length >= 4) return java.util.Arrays.copyOf(address, 4);
        if ((type == UDP || type == TCP) && address.length >= 6) return java.util.Arrays.copyOfRange(address, 2, 6);
        return null;
    }

    public String toString() {
        byte[] ip = ipBytes();
        if (ip == null) return type + ":" + java.util.Arrays.toString(address);
        return (ip[0] & 255) + "." + (ip[1] & 255) + "." + (ip[2] & 255) + "." + (ip[3] & 255);
    }
}
