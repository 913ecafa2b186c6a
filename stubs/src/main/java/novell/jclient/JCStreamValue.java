// Stand-in for the directory client library (JNI) class novell.jclient.JCStreamValue: a stream attribute (its content is read and written with JClient.openStream).
package novell.jclient;

import com.novell.service.nds.*;

public class JCStreamValue extends JCValue {
    byte[] data = new byte[0];

    public JCStreamValue() { syntax = 21; }

    public JCStreamValue(String attributeName, int operation, long flags, JCTimestamp timestamp) {
        super(attributeName, 21, operation, flags, timestamp);
    }

    NdsAttributeValue toNds() { return new NdsStream(data); }
}
