// Stand-in for the directory client library (JNI) class novell.jclient.JCIntervalValue: an interval value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCIntervalValue extends JCValue {
    private int interval;

    public JCIntervalValue() { syntax = 27; }

    public JCIntervalValue(String attributeName, int operation, long flags, JCTimestamp timestamp, int interval) {
        super(attributeName, 27, operation, flags, timestamp);
        this.interval = interval;
    }
    public JCIntervalValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long interval) {
        this(attributeName, operation, flags, timestamp, (int) interval);
    }
    public int toNumber() { return interval; }

    public int getInterval() { return interval; }

    NdsAttributeValue toNds() { return new NdsInterval(interval); }
}
