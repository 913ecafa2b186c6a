// Stand-in for the directory client library (JNI) class novell.jclient.JCOctetstringValue: an octet-string value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCOctetstringValue extends JCValue {
    private byte[] octets;

    public JCOctetstringValue() { syntax = 9; }

    public JCOctetstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, byte[] octets) {
        super(attributeName, 9, operation, flags, timestamp);
        this.octets = octets;
    }

    public byte[] getOctets() { return octets; }

    NdsAttributeValue toNds() { return new NdsOctetString(octets); }
}
