// Stand-in for the directory client library (JNI) class novell.jclient.JCReplicapointerValue: a replica pointer value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCReplicapointerValue extends JCValue {
    private String serverDN;
    private int replicaType;
    private int replicaNumber;
    private JCReferral referral;

    public JCReplicapointerValue() { syntax = 16; }

    public JCReplicapointerValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String serverDN, int replicaType, int replicaNumber, JCReferral referral) {
        super(attributeName, 16, operation, flags, timestamp);
        this.serverDN = serverDN;
        this.replicaType = replicaType;
        this.replicaNumber = replicaNumber;
        this.referral = referral;
    }

    public String getServerDN() { return serverDN; }
    public int getReplicaType() { return replicaType; }
    public int getReplicaNumber() { return replicaNumber; }
    public JCReferral getReferral() { return referral; }

    NdsAttributeValue toNds() { return new NdsReplicaPointer(serverDN, replicaType, replicaNumber, referral.toNds()); }
}
