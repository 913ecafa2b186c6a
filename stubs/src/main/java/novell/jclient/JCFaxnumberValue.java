// Stand-in for the directory client library (JNI) class novell.jclient.JCFaxnumberValue: a fax number value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCFaxnumberValue extends JCValue {
    private String telephoneNumber;
    private long bitCount;
    private byte[] parameters;

    public JCFaxnumberValue() { syntax = 11; }

    public JCFaxnumberValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String telephoneNumber, int bitCount, byte[] parameters) {
        super(attributeName, 11, operation, flags, timestamp);
        this.telephoneNumber = telephoneNumber;
        this.bitCount = bitCount;
        this.parameters = parameters == null ? new byte[0] : parameters.clone();
    }

    public String getTelephoneNumber() { return telephoneNumber; }
    public long getBitCount() { return bitCount; }
    public byte[] getParameters() { return parameters == null ? new byte[0] : parameters.clone(); }

    NdsAttributeValue toNds() { return new NdsFAXNumber(telephoneNumber, bitCount, getParameters()); }
}
