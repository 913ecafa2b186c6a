// Stand-in for the directory client library (JNI) class novell.jclient.JCCIstringValue: a case-ignore string value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCCIstringValue extends JCValue {
    private String string;

    public JCCIstringValue() { syntax = 3; }

    public JCCIstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string) {
        super(attributeName, 3, operation, flags, timestamp);
        this.string = string;
    }

    public String getString() { return string; }

    NdsAttributeValue toNds() { return new NdsCaseIgnoreString(string); }
}
