// Stand-in for the directory client library (JNI) class novell.jclient.JCCEstringValue: a case-exact string value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCCEstringValue extends JCValue {
    private String string;

    public JCCEstringValue() { syntax = 2; }

    public JCCEstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string) {
        super(attributeName, 2, operation, flags, timestamp);
        this.string = string;
    }

    public String getString() { return string; }

    NdsAttributeValue toNds() { return new NdsCaseExactString(string); }
}
