// Stand-in for the directory client library (JNI) class novell.jclient.JCTimestamp: a directory timestamp (seconds, replica, event).
package novell.jclient;

public class JCTimestamp implements java.io.Serializable {
    public long seconds;
    public int replica, event;
    public JCTimestamp() { }
    public JCTimestamp(long seconds, int replica, int event) { this.seconds = seconds; this.replica = replica; this.event = event; }
}
