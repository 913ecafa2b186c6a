// Stand-in for the directory client library (JNI) class novell.jclient.JCTimeValue: a time value in seconds.
package novell.jclient;

import com.novell.service.nds.*;

public class JCTimeValue extends JCValue {
    private long time;

    public JCTimeValue() { syntax = 24; }

    public JCTimeValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long time) {
        super(attributeName, 24, operation, flags, timestamp);
        this.time = time;
    }

    public long getTime() { return time; }

    NdsAttributeValue toNds() { return new NdsTime(time); }
}
