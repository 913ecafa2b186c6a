// Stand-in for the directory client library (JNI) class novell.jclient.JCCounterValue: a counter value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCCounterValue extends JCValue {
    private int counter;

    public JCCounterValue() { syntax = 22; }

    public JCCounterValue(String attributeName, int operation, long flags, JCTimestamp timestamp, int counter) {
        super(attributeName, 22, operation, flags, timestamp);
        this.counter = counter;
    }
    public JCCounterValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long counter) {
        this(attributeName, operation, flags, timestamp, (int) counter);
    }
    public int toNumber() { return counter; }

    public int getCounter() { return counter; }

    NdsAttributeValue toNds() { return new NdsCounter(counter); }
}
