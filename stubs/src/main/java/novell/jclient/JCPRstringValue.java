// Stand-in for the directory client library (JNI) class novell.jclient.JCPRstringValue: a printable string value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCPRstringValue extends JCValue {
    private String string;

    public JCPRstringValue() { syntax = 4; }

    public JCPRstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string) {
        super(attributeName, 4, operation, flags, timestamp);
        this.string = string;
    }

    public String getString() { return string; }

    NdsAttributeValue toNds() { return new NdsPrintableString(string); }
}
