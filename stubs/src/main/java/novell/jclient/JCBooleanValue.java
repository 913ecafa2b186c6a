// Stand-in for the directory client library (JNI) class novell.jclient.JCBooleanValue: a boolean value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCBooleanValue extends JCValue {
    private boolean state;

    public JCBooleanValue() { syntax = 7; }

    public JCBooleanValue(String attributeName, int operation, long flags, JCTimestamp timestamp, boolean state) {
        super(attributeName, 7, operation, flags, timestamp);
        this.state = state;
    }
    public int toNumber() { return state ? 1 : 0; }

    public boolean getState() { return state; }

    NdsAttributeValue toNds() { return new NdsBoolean(state); }
}
