// Stand-in for the directory client library (JNI) class novell.jclient.JCBacklinkValue: a back-link value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCBacklinkValue extends JCValue {
    private long remoteID;
    private String serverDN;

    public JCBacklinkValue() { syntax = 23; }

    public JCBacklinkValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long remoteID, String serverDN) {
        super(attributeName, 23, operation, flags, timestamp);
        this.remoteID = remoteID;
        this.serverDN = serverDN;
    }

    public long getRemoteID() { return remoteID; }
    public String getServerDN() { return serverDN; }

    NdsAttributeValue toNds() { return new NdsBackLink(remoteID, serverDN); }
}
