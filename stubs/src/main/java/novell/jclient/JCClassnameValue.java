// Stand-in for the directory client library (JNI) class novell.jclient.JCClassnameValue: a class name value.
package novell.jclient;

import com.novell.service.nds.*;

public class JCClassnameValue extends JCValue {
    private String classname;

    public JCClassnameValue() { syntax = 20; }

    public JCClassnameValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String classname) {
        super(attributeName, 20, operation, flags, timestamp);
        this.classname = classname;
    }
    public JCClassnameValue(String attributeName, int operation, int flags, JCTimestamp timestamp, String classname) {
        this(attributeName, operation, (long) flags, timestamp, classname);
    }

    public String getClassname() { return classname; }

    NdsAttributeValue toNds() { return new NdsClassName(classname); }
}
