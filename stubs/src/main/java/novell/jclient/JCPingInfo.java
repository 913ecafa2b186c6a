// Stand-in for the directory client library (JNI) class novell.jclient.JCPingInfo: what a server tells of itself.
package novell.jclient;

public class JCPingInfo implements java.io.Serializable {
    public String treeName;
    public int buildNumber, letterVersion, osMajorVersion, osMinorVersion, osRevision, serverFlags;
}
