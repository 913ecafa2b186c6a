// Stand-in for the directory client library (JNI) class novell.jclient.JCEmailValue: an e-mail address value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCEmailValue extends JCValue {
    private long type;
    private String address;

    public JCEmailValue() { syntax = 14; }

    public JCEmailValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String address, int type) {
        super(attributeName, 14, operation, flags, timestamp);
        this.type = type;
        this.address = address;
    }

    public long getType() { return type; }
    public String getAddress() { return address; }

    NdsAttributeValue toNds() { return new NdsEMailAddress(type, address); }
}
