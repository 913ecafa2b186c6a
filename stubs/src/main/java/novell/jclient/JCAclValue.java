// Stand-in for the directory client library (JNI) class novell.jclient.JCAclValue: an ACL value (protected attribute, trustee, privileges).
package novell.jclient;

import com.novell.service.nds.*;

public class JCAclValue extends JCValue {
    private String protectedAttribute;
    private String trusteeDN;
    private long privileges;

    public JCAclValue() { syntax = 17; }

    public JCAclValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String protectedAttribute, String trusteeDN, long privileges) {
        super(attributeName, 17, operation, flags, timestamp);
        this.protectedAttribute = protectedAttribute;
        this.trusteeDN = trusteeDN;
        this.privileges = privileges;
    }

    public String getAttributeName() { return protectedAttribute; }
    public String getTrusteeDN() { return trusteeDN; }
    public long getPrivileges() { return privileges; }

    NdsAttributeValue toNds() { return new NdsObjectACL(protectedAttribute, trusteeDN, privileges); }
}
