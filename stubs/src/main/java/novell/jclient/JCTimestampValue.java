// Stand-in for the directory client library (JNI) class novell.jclient.JCTimestampValue: a timestamp value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCTimestampValue extends JCValue {
    private long seconds;
    private int replica;
    private int eventID;

    public JCTimestampValue() { syntax = 19; }

    public JCTimestampValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long seconds, int replica, int eventID) {
        super(attributeName, 19, operation, flags, timestamp);
        this.seconds = seconds;
        this.replica = replica;
        this.eventID = eventID;
    }

    public long getSeconds() { return seconds; }
    public int getReplica() { return replica; }
    public int getEventID() { return eventID; }

    NdsAttributeValue toNds() { return new NdsTimestamp(seconds, replica, eventID); }
}
