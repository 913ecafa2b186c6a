// Stand-in for the directory client library (JNI) class novell.jclient.JCIntegerValue: an integer value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCIntegerValue extends JCValue {
    private int integer;

    public JCIntegerValue() { syntax = 8; }

    public JCIntegerValue(String attributeName, int operation, long flags, JCTimestamp timestamp, int integer) {
        super(attributeName, 8, operation, flags, timestamp);
        this.integer = integer;
    }
    public JCIntegerValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long integer) {
        this(attributeName, operation, flags, timestamp, (int) integer);
    }
    public int toNumber() { return integer; }

    public int getInteger() { return integer; }

    NdsAttributeValue toNds() { return new NdsInteger(integer); }
}
