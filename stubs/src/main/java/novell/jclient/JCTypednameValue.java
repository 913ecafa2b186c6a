// Stand-in for the directory client library (JNI) class novell.jclient.JCTypednameValue: a typed name value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCTypednameValue extends JCValue {
    private String entryDN;
    private long level;
    private long interval;

    public JCTypednameValue() { syntax = 25; }

    public JCTypednameValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String entryDN, long level, long interval) {
        super(attributeName, 25, operation, flags, timestamp);
        this.entryDN = entryDN;
        this.level = level;
        this.interval = interval;
    }

    public String getEntryDN() { return entryDN; }
    public long getLevel() { return level; }
    public long getInterval() { return interval; }

    NdsAttributeValue toNds() { return new NdsTypedName(entryDN, level, interval); }
}
