// Stand-in for the directory client library (JNI) class novell.jclient.JCReferral: a list of server addresses (a referral), also in its raw form.
package novell.jclient;

import com.novell.service.nds.NdsNetAddress;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JCReferral implements java.io.Serializable {
    private JCNetworkAddress[] addresses;

    public JCReferral() { this(new JCNetworkAddress[0]); }
    public JCReferral(JCNetworkAddress[] addresses) { this.addresses = addresses.clone(); }

    static JCReferral of(NdsNetAddress[] a) {
        JCNetworkAddress[] l = new JCNetworkAddress[a.length];
        for (int i = 0; i < a.length; i++) l[i] = new JCNetworkAddress(a[i].getType(), a[i].getAddress());
        return new JCReferral(l);
    }

    NdsNetAddress[] toNds() {
        NdsNetAddress[] l = new NdsNetAddress[addresses.length];
        for (int i = 0; i < l.length; i++) l[i] = new NdsNetAddress(addresses[i].getType(), addresses[i].getAddress());
        return l;
    }

    public JCNetworkAddress[] getReferral() { return addresses.clone(); }
    public int getCount() { return addresses.length; }
    public int getSize() { return getRawReferral().length; }

    /** The wire form: count, then per address its type, length and bytes (32-bit little-endian numbers). */
    public byte[] getRawReferral() {
        int n = 4;
        for (JCNetworkAddress a : addresses) n += 8 + a.getAddress().length;
        ByteBuffer b = ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN).putInt(addresses.length);
        for (JCNetworkAddress a : addresses) b.putInt(a.getType()).putInt(a.getAddress().length).put(a.getAddress());
        return b.array();
    }

    public void setReferral(byte[] raw) {
        ByteBuffer b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        JCNetworkAddress[] l = new JCNetworkAddress[b.getInt()];
        for (int i = 0; i < l.length; i++) {
            int type = b.getInt();
            byte[] a = new byte[b.getInt()];
            b.get(a);
            l[i] = new JCNetworkAddress(type, a);
        }
        addresses = l;
    }
}
