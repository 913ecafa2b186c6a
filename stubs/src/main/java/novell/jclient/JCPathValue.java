// Stand-in for the directory client library (JNI) class novell.jclient.JCPathValue: a path value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCPathValue extends JCValue {
    private String volumeDN;
    private String volumePath;
    private int nameSpace;

    public JCPathValue() { syntax = 15; }

    public JCPathValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String volumeDN, String volumePath, int nameSpace) {
        super(attributeName, 15, operation, flags, timestamp);
        this.volumeDN = volumeDN;
        this.volumePath = volumePath;
        this.nameSpace = nameSpace;
    }

    public String getVolumeDN() { return volumeDN; }
    public String getVolumePath() { return volumePath; }
    public int getNameSpace() { return nameSpace; }

    NdsAttributeValue toNds() { return new NdsPath(nameSpace, volumeDN, volumePath); }
}
