// Stand-in for the directory client library (JNI) class novell.jclient.JCNUstringValue: a numeric string value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCNUstringValue extends JCValue {
    private String string;

    public JCNUstringValue() { syntax = 5; }

    public JCNUstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string) {
        super(attributeName, 5, operation, flags, timestamp);
        this.string = string;
    }

    public String getString() { return string; }

    NdsAttributeValue toNds() { return new NdsNumericString(string); }
}
