// Stand-in for the directory client library (JNI) class novell.jclient.JCUnknownValue: a value of unknown syntax (its bytes).
package novell.jclient;

import com.novell.service.nds.*;

public class JCUnknownValue extends JCValue {
    private byte[] data;

    public JCUnknownValue() { syntax = 0; }

    public JCUnknownValue(String attributeName, int operation, long flags, JCTimestamp timestamp, byte[] data) {
        super(attributeName, 0, operation, flags, timestamp);
        this.data = data;
    }

    public byte[] getData() { return data; }

    NdsAttributeValue toNds() { return new NdsOctetString(data); }
}
