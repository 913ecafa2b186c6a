// Stand-in for the directory client library (JNI) class novell.jclient.JCTelnumberValue: a telephone number value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCTelnumberValue extends JCValue {
    private String telnumber;

    public JCTelnumberValue() { syntax = 10; }

    public JCTelnumberValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String telnumber) {
        super(attributeName, 10, operation, flags, timestamp);
        this.telnumber = telnumber;
    }

    public String getTelnumber() { return telnumber; }

    NdsAttributeValue toNds() { return new NdsTelephoneNumber(telnumber); }
}
