// Stand-in for the directory client library (JNI) class novell.jclient.JCCIlistValue: a case-ignore list value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCCIlistValue extends JCValue {
    private String[] strings;

    public JCCIlistValue() { syntax = 6; }

    public JCCIlistValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String[] strings) {
        super(attributeName, 6, operation, flags, timestamp);
        this.strings = strings;
    }

    public String[] getStrings() { return strings; }

    NdsAttributeValue toNds() { return new NdsCaseIgnoreList(strings); }
}
