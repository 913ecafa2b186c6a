// Stand-in for the directory client library (JNI) class novell.jclient.JCFaxnumberValue: a fax number value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCFaxnumberValue extends JCValue {
    private String telephoneNumber;
    private long bitCount;

    public JCFaxnumberValue() { syntax = 11; }

    public JCFaxnumberValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String telephoneNumber, long bitCount) {
        super(attributeName, 11, operation, flags, timestamp);
        this.telephoneNumber = telephoneNumber;
        this.bitCount = bitCount;
    }

    public String getTelephoneNumber() { return telephoneNumber; }
    public long getBitCount() { return bitCount; }

    NdsAttributeValue toNds() { return new NdsFAXNumber(telephoneNumber, bitCount, new byte[0]); }
}
