// Stand-in for the directory client library (JNI) class novell.jclient.JCPostaladdressValue: a postal address value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCPostaladdressValue extends JCValue {
    private String[] addresses;

    public JCPostaladdressValue() { syntax = 18; }

    public JCPostaladdressValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String[] addresses) {
        super(attributeName, 18, operation, flags, timestamp);
        this.addresses = addresses;
    }

    public String[] getAddresses() { return addresses; }

    NdsAttributeValue toNds() { return new NdsPostalAddress(addresses); }
}
