// Stand-in for the directory client library (JNI) class novell.jclient.JCDistnameValue: a distinguished-name value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCDistnameValue extends JCValue {
    private String distname;

    public JCDistnameValue() { syntax = 1; }

    public JCDistnameValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String distname) {
        super(attributeName, 1, operation, flags, timestamp);
        this.distname = distname;
    }

    public String getDistname() { return distname; }

    NdsAttributeValue toNds() { return new NdsDistinguishedName(distname); }
}
