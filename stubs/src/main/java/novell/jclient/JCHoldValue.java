// Stand-in for the directory client library (JNI) class novell.jclient.JCHoldValue: a hold value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCHoldValue extends JCValue {
    private String entryDN;
    private long amount;

    public JCHoldValue() { syntax = 26; }

    public JCHoldValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long amount, String entryDN) {
        super(attributeName, 26, operation, flags, timestamp);
        this.entryDN = entryDN;
        this.amount = amount;
    }

    public String getEntryDN() { return entryDN; }
    public long getAmount() { return amount; }

    NdsAttributeValue toNds() { return new NdsHold(entryDN, amount); }
}
