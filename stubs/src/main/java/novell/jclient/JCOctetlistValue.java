// Stand-in for the directory client library (JNI) class novell.jclient.JCOctetlistValue: an octet-list value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCOctetlistValue extends JCValue {
    private byte[][] octetstrings;

    public JCOctetlistValue() { syntax = 13; }

    public JCOctetlistValue(String attributeName, int operation, long flags, JCTimestamp timestamp, byte[][] octetstrings) {
        super(attributeName, 13, operation, flags, timestamp);
        this.octetstrings = octetstrings;
    }

    public byte[][] getOctetstrings() { return octetstrings; }

    NdsAttributeValue toNds() { return new NdsOctetList(octetstrings); }
}
