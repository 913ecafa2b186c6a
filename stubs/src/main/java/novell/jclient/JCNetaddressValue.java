// Stand-in for the directory client library (JNI) class novell.jclient.JCNetaddressValue: a network address value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCNetaddressValue extends JCValue {
    private JCNetworkAddress address;

    public JCNetaddressValue() { syntax = 12; }

    public JCNetaddressValue(String attributeName, int operation, long flags, JCTimestamp timestamp, JCNetworkAddress address) {
        super(attributeName, 12, operation, flags, timestamp);
        this.address = address;
    }

    public JCNetworkAddress getAddress() { return address; }

    NdsAttributeValue toNds() { return new NdsNetAddress(address.getType(), address.getAddress()); }
}
